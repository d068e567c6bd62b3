// Stand-in server (see README): not a Minecraft server. It loads a plug-in jar as a Bukkit server
// would, turns console lines into commands and player events, and prints what players get.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityAirChangeEvent;
import org.bukkit.event.entity.EntityCreatePortalEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public final class Server {
	private static final String USAGE = "lines: /<command> [args], join <name> [permission...], quit <name>, chat <name> <text>,"
			+ " hold <name> <MATERIAL>, attack <name> <ENTITYTYPE>, shoot <name>, spawn <ENTITYTYPE>, teleport <name> <x> <y> <z>,"
			+ " die|portal|drop|gamemode|air|slot <name>, bucket <name> empty|fill, click <name> <CURSOR> <SLOT|none>,"
			+ " interact <name> <ACTION>, wait <ticks>, stop";

	/** The console: it is sent what it prints, and holds every permission. */
	private static final CommandSender CONSOLE = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println(message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	};

	private static JavaPlugin plugin;

	private Server() {
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.out.println("usage: java -jar stubs/target/server.jar target/GameEffecter.jar");
			return;
		}
		start(new File(args[0]), new File("plugins"));
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = console.readLine()) != null && !line.trim().equals("stop");) {
			if (!line.isBlank()) {
				handle(line);
			}
		}
		stop();
	}

	/** Loads and enables the plug-in (a jar or a class folder), its data folder under pluginsFolder. */
	public static void start(File pluginFile, File pluginsFolder) throws Exception {
		plugin = Bukkit.getPluginManager().loadPlugin(pluginFile, pluginsFolder);
	}

	/** Disables the plug-in; every player goes offline. */
	public static void stop() {
		Bukkit.getPluginManager().disablePlugin(plugin);
		for (Player player : List.copyOf(Bukkit.getOnlinePlayers())) {
			Bukkit.removePlayer(player);
		}
	}

	/** Runs one console line; a line it cannot read prints the usage. */
	public static void handle(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].startsWith("/")) {
				Bukkit.getPluginManager().dispatchCommand(CONSOLE, line.trim().substring(1));
				return;
			}
			switch (words[0]) {
			case "join" -> {
				Player player = new Player(words[1], Arrays.asList(words).subList(2, words.length));
				Bukkit.addPlayer(player);
				fire(new PlayerJoinEvent(player));
			}
			case "quit" -> {
				Player player = player(words[1]);
				fire(new PlayerQuitEvent(player));
				Bukkit.removePlayer(player);
			}
			case "chat" -> chat(player(words[1]), line.trim().split("\\s+", 3)[2]);
			case "hold" -> player(words[1]).setItemInHand(new ItemStack(Material.valueOf(words[2])));
			case "attack" -> {
				Player player = player(words[1]);
				fire(new EntityDamageByEntityEvent(player, new LivingEntity(EntityType.valueOf(words[2]), player.getLocation())));
			}
			case "shoot" -> fire(new EntityShootBowEvent(player(words[1])));
			// Every creature spawns at 0, 64, 0 here, whereas on a Bukkit server the event reports
			// where the creature actually appears.
			case "spawn" -> fire(new CreatureSpawnEvent(new LivingEntity(EntityType.valueOf(words[1]), new Location(0, 64, 0))));
			case "teleport" -> {
				Player player = player(words[1]);
				Location to = new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
				// This event gets no destination, and the player moves regardless of handlers,
				// unlike Bukkit, where PlayerTeleportEvent has from and to locations and can be
				// cancelled.
				fire(new PlayerTeleportEvent(player));
				player.teleport(to);
			}
			case "die" -> fire(new PlayerDeathEvent(player(words[1])));
			case "portal" -> fire(new EntityCreatePortalEvent(player(words[1])));
			case "drop" -> fire(new PlayerDropItemEvent(player(words[1])));
			case "gamemode" -> fire(new PlayerGameModeChangeEvent(player(words[1])));
			case "air" -> fire(new EntityAirChangeEvent(player(words[1])));
			case "bucket" -> fire(switch (words[2]) {
			case "empty" -> new PlayerBucketEmptyEvent(player(words[1]));
			case "fill" -> new PlayerBucketFillEvent(player(words[1]));
			default -> throw new IllegalArgumentException(words[2]);
			});
			case "slot" -> fire(new PlayerItemHeldEvent(player(words[1])));
			case "click" -> fire(new InventoryClickEvent(player(words[1]), new ItemStack(Material.valueOf(words[2])),
					words[3].equals("none") ? null : new ItemStack(Material.valueOf(words[3]))));
			case "interact" -> fire(new PlayerInteractEvent(player(words[1]), Action.valueOf(words[2])));
			case "wait" -> Thread.sleep(Long.parseLong(words[1]) * 50);
			default -> throw new IllegalArgumentException(words[0]);
			}
		} catch (RuntimeException | InterruptedException e) {
			System.out.println("cannot read '" + line.trim() + "' (" + e.getMessage() + "); " + USAGE);
		}
	}

	/** Text with a slash is a command by the player, else chat. */
	private static void chat(Player player, String text) {
		if (!text.startsWith("/")) {
			// Only the player reaches the event, not the text, unlike Bukkit's PlayerChatEvent,
			// which carries the message.
			fire(new PlayerChatEvent(player));
			return;
		}
		fire(new PlayerCommandPreprocessEvent(player, text));
		// The command runs whatever the handlers did, unlike Bukkit, where cancelling or rewriting
		// PlayerCommandPreprocessEvent stops or changes the command.
		Bukkit.getPluginManager().dispatchCommand(player, text.substring(1));
	}

	private static Player player(String name) {
		Player player = Bukkit.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name + " online");
		}
		return player;
	}

	private static void fire(Event event) {
		Bukkit.getPluginManager().callEvent(event);
	}
}
