// Stand-in for the Bukkit API (see README): only what GameEffecter calls.
package org.bukkit.plugin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private record Handler(JavaPlugin plugin, Listener listener, Method method) {
	}

	private final List<Handler> handlers = new CopyOnWriteArrayList<>();
	private final Map<String, JavaPlugin> commands = new HashMap<>();

	/**
	 * Reads plugin.yml from the plug-in's jar (or class folder), creates its main class in a class
	 * loader of its own, gives it the data folder pluginsFolder/name, takes its commands and enables it.
	 */
	public JavaPlugin loadPlugin(File file, File pluginsFolder) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			if (in == null) {
				throw new FileNotFoundException("no plugin.yml in " + file);
			}
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(name, new File(pluginsFolder, name));
		Map<?, ?> pluginCommands = (Map<?, ?>) description.get("commands");
		if (pluginCommands != null) {
			for (Object command : pluginCommands.keySet()) {
				commands.put(command.toString().toLowerCase(Locale.ROOT), plugin);
			}
		}
		plugin.onEnable();
		return plugin;
	}

	/** Calls onDisable and drops the plug-in's listeners and commands. */
	public void disablePlugin(JavaPlugin plugin) {
		plugin.onDisable();
		handlers.removeIf(handler -> handler.plugin() == plugin);
		commands.values().removeIf(owner -> owner == plugin);
	}

	/** Hands a command line, without its slash, to the plug-in that has the command. */
	public void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		JavaPlugin plugin = commands.get(words[0].toLowerCase(Locale.ROOT));
		if (plugin == null) {
			sender.sendMessage("Unknown command");
			return;
		}
		plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** Registers each public @EventHandler method of the listener. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	/** Passes the event to every handler that takes its type; a handler that throws is logged. */
	public void callEvent(Event event) {
		for (Handler handler : handlers) {
			if (handler.method().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method().invoke(handler.listener(), event);
				} catch (InvocationTargetException e) {
					handler.plugin().getLogger().severe("could not pass event " + event.getClass().getSimpleName() + " to "
							+ handler.method().getName() + ": " + e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
