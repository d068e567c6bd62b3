// Stand-in for the Bukkit API (see README): only what GameEffecter calls.
package org.bukkit;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** Static access to the running stand-in server. */
public final class Bukkit {
	private static final PluginManager pluginManager = new PluginManager();
	private static final BukkitScheduler scheduler = new BukkitScheduler();
	private static final Map<String, Player> players = new LinkedHashMap<>();

	private Bukkit() {
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	/** The online player of that name, in any case, else null. */
	public static Player getPlayer(String name) {
		return players.get(name.toLowerCase(Locale.ROOT));
	}

	public static Collection<Player> getOnlinePlayers() {
		return Collections.unmodifiableCollection(players.values());
	}

	/** For the stand-in server: the player comes online. */
	public static void addPlayer(Player player) {
		players.put(player.getName().toLowerCase(Locale.ROOT), player);
	}

	/** For the stand-in server: the player goes offline. */
	public static void removePlayer(Player player) {
		players.remove(player.getName().toLowerCase(Locale.ROOT));
	}
}
