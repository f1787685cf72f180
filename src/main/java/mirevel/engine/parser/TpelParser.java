/*
 * Turns an XML file inside an app's directory into an object of a given type. The object is
 * wrapped in a ReloadableSupplier that parses the file again on each allowed reload and logs every
 * successful load.
 */
package mirevel.engine.parser;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

import mirevel.core.Stage;
import mirevel.engine.context.Log;
import mirevel.util.ReloadableSupplier;
import mirevel.util.ResourceLocator;

public class TpelParser {
	private final ResourceLocator locator;

	public TpelParser(ResourceLocator locator) {
		this.locator = locator;
	}

	/**
	 * 把应用目录下的交易文件解析为 type，立即装载；PRODUCTION 阶段不再重新装载
	 */
	public <T> ReloadableSupplier<T> createSupplier(Class<T> type, String file, Stage stage) {
		// The supplier loads once while it is being constructed. A missing file, bad XML or wrong
		// root element therefore shows up here as an IllegalStateException carrying the cause's
		// message, while failures on later reloads come out of reload unwrapped.
		try {
			// A null stage counts as not PRODUCTION, so the supplier stays reloadable.
			return new ReloadableSupplier<>(() -> {
				// The path is resolved against the app directory by the locator.
				Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(locator.getFile(file)).getDocumentElement();
				if(!root.getTagName().equals("application")) {
					throw new IllegalArgumentException("根元素不是 application");
				}
				// The type needs a public constructor that takes the root Element, as
				// CTLApplication has.
				T t = type.getConstructor(Element.class).newInstance(root);
				Log.info("装载 %s：%s", file, t);
				return t;
			}, stage != Stage.PRODUCTION);
		} catch (Exception e) {
			throw new IllegalStateException("装载交易文件" + file + "失败！" + e.getMessage(), e);
		}
	}
}
