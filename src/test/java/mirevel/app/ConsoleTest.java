/*
 * Drives Console end to end on a fresh copy of the apps directory for each test. Printed output
 * becomes a single string with | at each line end, which is compared to the expected messages. The
 * cases cover listing and starting apps and channels; deploying, reloading and undeploying
 * transaction files and classes; and the messages for unknown names, repeated actions and missing
 * files. Class deployment copies this test's own compiled class into an app's classes directory.
 */
package mirevel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import mirevel.engine.AppEngine;

public class ConsoleTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private Console console;
	private Path apps;

	@Before
	public void setUp() throws Exception {
		apps = tmp.getRoot().toPath().resolve("apps");
		// Files.walk lists each directory before its contents, so directories are created before
		// files are copied into them. The source is ./apps relative to the working directory, and
		// its apps/... paths are kept under the temporary root.
		for(Path p : (Iterable<Path>) Files.walk(Paths.get("apps"))::iterator) {
			Files.copy(p, tmp.getRoot().toPath().resolve(p.toString()));
		}
		// Autoflush makes each println reach bytes at once.
		console = new Console(new AppEngine(apps.toFile()), new PrintStream(bytes, true));
	}

	/** Runs the lines and returns what they printed, one line a "|". */
	private String run(String... lines) {
		bytes.reset();
		for(String line : lines) {
			console.exec(line);
		}
		// Two printed lines a and b read as a|b|.
		return bytes.toString().replace(System.lineSeparator(), "|");
	}

	/** Deploys this test class into the app, then deletes its class file. */
	private String deployThis(String app) throws Exception {
		Path file = apps.resolve(app + "/classes/mirevel/app/ConsoleTest.class");
		Files.createDirectories(file.getParent());
		Files.copy(Paths.get(getClass().getResource("ConsoleTest.class").toURI()), file);
		String out = run("deploytrans -app " + app + " -class mirevel.app.ConsoleTest");
		// Deleting the file afterwards means any later load of the class has to fail, which the
		// reload test relies on.
		Files.delete(file);
		return out;
	}

	@Test
	public void apps() {
		// Apps are listed in name order and start out stopped.
		assertEquals("目前平台中运行的app列表:|batch 停止 |demo 停止 演示应用|", run("applist"));
		// endsWith skips batch's channels, which are listed before demo's.
		assertTrue(run("start -app demo", "listchannel").endsWith("demo atm 启动 柜员机渠道|demo web 启动 网页渠道|"));
		assertTrue(run("stop -app demo", "applist", "listchannel").endsWith("demo 停止 演示应用|batch file 停止 文件渠道|demo atm 停止 柜员机渠道|demo web 停止 网页渠道|"));
	}

	@Test
	public void channels() {
		assertEquals("开始启动 渠道 ...|渠道[web] 启动成功！|", run("startchannel -app demo -channel web"));
		assertEquals("开始停止渠道 ...|渠道[web] 已经停止！|", run("stopchannel -app demo -channel web"));
	}

	@Test
	public void trans() throws Exception {
		String file = " -app demo -file trans/demo.xml";
		// The first line is TpelParser's load log under the [deploy] prefix, carrying
		// CTLApplication's list of trans names.
		assertEquals("[deploy] INFO 装载 trans/demo.xml：交易[query, transfer]|部署结束！|", run("deploytrans" + file));
		// endsWith skips the load log that the reload itself prints first.
		assertTrue(run("reload-trans" + file).endsWith("[reload] INFO trans/demo.xml 重新装载成功：交易[query, transfer]|"));
		assertEquals("undeploy trans/demo.xml 结束！|", run("undeploytrans" + file));
		assertEquals("部署结束！|", deployThis("demo"));
		// A deployed class is undeployed using its class name as the key.
		assertEquals("undeploy mirevel.app.ConsoleTest 结束！|", run("undeploytrans -app demo -class mirevel.app.ConsoleTest"));
	}

	@Test
	public void reloadReadsTheClassAgainOutsideProduction() throws Exception {
		deployThis("demo");
		deployThis("batch");
		// demo reads the deleted class file again and fails. batch succeeds with the instance
		// loaded at deploy time, which is what a supplier built as not reloadable does.
		assertTrue(run("reload-trans -app demo -class mirevel.app.ConsoleTest").contains("ERROR mirevel.app.ConsoleTest 重新装载失败！ java.nio.file.NoSuchFileException"));
		assertTrue(run("reload-trans -app batch -class mirevel.app.ConsoleTest").contains("INFO mirevel.app.ConsoleTest 重新装载成功：mirevel.app.ConsoleTest@"));
	}

	@Test
	public void help() {
		// The nine commands' help methods print twelve lines in total; split drops the trailing
		// empty piece.
		assertEquals(12, run("help").split("\\|").length);
	}

	@Test
	public void unknownNames() {
		assertTrue(run("start -app x").contains("输入的app名称错误"));
		assertTrue(run("stop -app x").contains("x：应用名不存在"));
		// repeat(3) expects the same message once for each of the three lines.
		assertEquals("应用名不存在！请重新输入应用！|".repeat(3), run("startchannel -app x -channel web", "stopchannel -app x -channel web", "reload-trans -app x -file trans/demo.xml"));
		assertEquals("输入的渠道名不存在！请重新输入渠道名！|".repeat(2), run("startchannel -app demo -channel x", "stopchannel -app demo -channel x"));
		assertTrue(run("x -app demo").startsWith("未知命令：x"));
	}

	@Test
	public void alreadyRunningOrStopped() {
		// Stopping an app that is already stopped still reports success after the notice.
		assertTrue(run("stop -app demo", "stopchannel -app demo -channel web").contains("应用本来已经停止！|停止应用：demo 成功！|渠道已经停止，不能重复停止！|"));
		run("start -app demo");
		assertTrue(run("start -app demo", "startchannel -app demo -channel web").endsWith("应用已经启动不能重复启动！|启动应用[demo]结束！|渠道已经启动，不能重复启动！|"));
	}

	@Test
	public void deployedTwiceOrNotDeployed() throws Exception {
		run("deploytrans -app demo -file trans/demo.xml");
		assertTrue(run("deploytrans -app demo -file trans/demo.xml").endsWith("trans/demo.xml 已经部署，不能重复部署！|"));
		deployThis("demo");
		assertEquals("mirevel.app.ConsoleTest 已经部署，不能重复部署！|", deployThis("demo"));
		// Keys are the -file value as given, so x is looked up literally. The reload message comes
		// from TdTransContainer under the [reload] prefix.
		assertEquals("x 未部署，不能undeploy！|[reload] INFO x 未部署，不能重新装载！|", run("undeploytrans -app demo -file x", "reload-trans -app demo -file x"));
	}

	@Test
	public void missingFileOrClass() {
		// A missing XML file escapes the command and is printed by Console, while a missing class
		// is caught and logged under the [deploy] prefix.
		assertTrue(run("deploytrans -app demo -file trans/none.xml").startsWith("命令执行失败：java.lang.IllegalStateException: 装载交易文件trans/none.xml失败！"));
		assertTrue(run("deploytrans -app demo -class a.B").startsWith("[deploy] ERROR 装载交易类B.class失败！"));
		// Failed deploys register nothing, so both undeploys report that nothing is deployed.
		assertEquals("trans/none.xml 未部署，不能undeploy！|a.B 未部署，不能undeploy！|", run("undeploytrans -app demo -file trans/none.xml", "undeploytrans -app demo -class a.B"));
	}
}
