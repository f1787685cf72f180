/*
 * Reads command lines, splits each into a command word and "-name value" options, and dispatches
 * them to a fixed set of command objects by calling their public exec or help method reflectively.
 * The parameters of those methods are filled from the options, the engine or the output stream, so
 * command classes declare what they need instead of parsing text. The constructor also seeds the
 * engine into the process-wide Context, so each new Console replaces the engine that context
 * lookups return.
 */
package mirevel.app;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Named;

import mirevel.app.command.*;
import mirevel.context.Context;
import mirevel.engine.AppEngine;

/**
 * 控制台：每行读入一条命令 name -opt value，调用对应命令
 */
public class Console {
	/**
	 * Insertion order is kept, so help lists the commands in the order they are registered below.
	 */
	private final Map<String, Object> commands = new LinkedHashMap<>();
	private final AppEngine engine;
	private final PrintStream out;

	public Console(AppEngine engine, PrintStream out) {
		this.engine = engine;
		this.out = out;
		Context.seed(AppEngine.class, engine);
		commands.put("applist", new ListApp());
		commands.put("start", new StartApp());
		commands.put("stop", new StopApp());
		commands.put("listchannel", new ListChannel());
		commands.put("startchannel", new StartChannel());
		commands.put("stopchannel", new StopChannel());
		commands.put("deploytrans", new DeployTrans());
		commands.put("undeploytrans", new UndeployTrans());
		commands.put("reload-trans", new ReloadTrans());
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console(new AppEngine(new File(args.length > 0 ? args[0] : "apps")), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;) {
			console.exec(line);
		}
	}

	public void exec(String line) {
		String[] words = line.trim().split("\\s+");
		Map<String, String> opts = new HashMap<>();
		// The loop stops one word before the end because each option needs a following value. For
		// example, "start -app demo" gives {app=demo}, a trailing "-app" with no value is dropped,
		// and a repeated option keeps its last value.
		for(int i = 1; i < words.length - 1; i++) {
			if(words[i].startsWith("-")) {
				opts.put(words[i].substring(1), words[i + 1]);
			}
		}
		if(words[0].equals("help")) {
			for(Object command : commands.values()) {
				call(command, "help", opts);
			}
		} else if(commands.containsKey(words[0])) {
			call(commands.get(words[0]), "exec", opts);
		} else if(!words[0].isEmpty()) {
			out.println("未知命令：" + words[0] + "，输入 help 查看命令列表");
		}
	}

	/**
	 * 按参数填值：@Named("x") 取 -x 的值，AppEngine 取引擎，PrintStream 取输出
	 */
	private void call(Object command, String name, Map<String, String> opts) {
		// getMethods also returns inherited public methods, and every method with a matching name
		// is invoked, so overloads would each run. A command without such a method is skipped
		// silently.
		for(Method m : command.getClass().getMethods()) {
			if(m.getName().equals(name)) {
				Parameter[] params = m.getParameters();
				Object[] args = new Object[params.length];
				for(int i = 0; i < params.length; i++) {
					Named named = params[i].getAnnotation(Named.class);
					Class<?> type = params[i].getType();
					// Parameters that are neither annotated nor one of those two types get null,
					// and so do named options missing from the line.
					args[i] = named != null ? opts.get(named.value()) : type == AppEngine.class ? engine : type == PrintStream.class ? out : null;
				}
				try {
					m.invoke(command, args);
				} catch (Exception e) {
					// Exceptions thrown inside the command arrive wrapped, so the cause is printed
					// instead of the wrapper.
					out.println("命令执行失败：" + (e instanceof InvocationTargetException ? e.getCause() : e));
				}
			}
		}
	}
}
