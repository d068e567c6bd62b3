// Stand-in for the Bukkit API (see README): only what GameEffecter calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A dot in a path nests keys: a.b is b under a. */
public class YamlConfiguration {
	private final Map<String, Object> root;

	private YamlConfiguration(Map<String, Object> root) {
		this.root = root;
	}

	/** An empty configuration when the file does not exist or holds no map. */
	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		Object loaded = null;
		if (file.exists()) {
			try (Reader reader = Files.newBufferedReader(file.toPath())) {
				loaded = new Yaml().load(reader);
			} catch (IOException | RuntimeException e) {
				System.out.println("Cannot load " + file + ": " + e);
			}
		}
		return new YamlConfiguration(loaded instanceof Map ? (Map<String, Object>) loaded : new LinkedHashMap<>());
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map<?, ?> map)) {
				return null;
			}
			value = map.get(key);
		}
		return value;
	}

	/** 0 when missing or not a number */
	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	/** false when missing or not a boolean */
	public boolean getBoolean(String path) {
		return get(path) instanceof Boolean bool && bool;
	}

	/** null when missing */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> map = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(map.get(keys[i]) instanceof Map)) {
				map.put(keys[i], new LinkedHashMap<String, Object>());
			}
			map = (Map<String, Object>) map.get(keys[i]);
		}
		map.put(keys[keys.length - 1], value);
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(root, writer);
		}
	}
}
