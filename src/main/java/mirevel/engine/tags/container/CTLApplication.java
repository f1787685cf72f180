/*
 * Holds the name attribute of each trans element under an application root, in document order. It
 * prints them as 交易[...]; for example, two trans named query and transfer give 交易[query,
 * transfer].
 */
package mirevel.engine.tags.container;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 交易文件的 application 元素：其中各 trans 的名称
 */
public class CTLApplication {
	private final List<String> trans = new ArrayList<>();

	public CTLApplication(Element application) {
		NodeList list = application.getElementsByTagName("trans");
		for(int i = 0; i < list.getLength(); i++) {
			// getElementsByTagName searches all descendants, not just direct children. A trans
			// element without a name attribute contributes an empty string.
			trans.add(((Element) list.item(i)).getAttribute("name"));
		}
	}

	@Override
	public String toString() {
		return "交易" + trans;
	}
}
