/*
 * Loads on/off switches for sound and screen effects from config.yml into public static flags and
 * registers the ScreenEffect and SoundEffect listeners; ScreenEffect reads these flags on each
 * event. It also handles the /ge command, which reloads the config, plays sounds or block effects
 * to a named player, and plays or stops NBS songs through NoteBlockAPI. onEnable stores the
 * instance and calls LoadConfig before registering listeners, so the flags are set before any
 * handler runs. Each command group is checked against its own permission, and /ge reload re-runs
 * LoadConfig to refresh the flags at runtime.
 */
package com.alterio.space;

import com.xxmicloxx.NoteBlockAPI.NBSDecoder;
import com.xxmicloxx.NoteBlockAPI.NoteBlockPlayerMain;
import com.xxmicloxx.NoteBlockAPI.RadioSongPlayer;
import com.xxmicloxx.NoteBlockAPI.Song;
import com.xxmicloxx.NoteBlockAPI.SongPlayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin main class; the static fields below are written only by LoadConfig and act as shared
 * settings for the listeners.
 */
public class GameEffect extends JavaPlugin {
	//设置静态实例
	public static GameEffect Plugin;
	public static boolean NewSound;
	public static boolean SoundEffectDeath;
	public static boolean SoundEffectAttack;
	public static boolean SoundEffectJoin;
	public static boolean SoundEffectCreatePortal;
	public static boolean SoundEffectDrop;
	public static boolean SoundEffectAirChange;
	public static boolean SoundEffectBucket;
	public static boolean SoundEffectQuit;
	public static boolean SoundEffectChat;
	public static boolean SoundEffectCommand;
	public static boolean SoundEffectTeleport;
	public static boolean SoundEffectGameModeChange;
	public static boolean SoundEffectItemChange;
	public static boolean SoundEffectInventoryClick;
	public static boolean ScreenEffectAttack;
	public static boolean ScreenEffectShoot;
	public static boolean ScreenEffectSpawn;
	public static boolean ScreenEffectTeleport;
	/**
	 * Config is loaded before the listeners are registered, so no event is handled while the flags
	 * still hold their default false.
	 */
	@Override
	public void onEnable() {
		// 设置插件实例
		Plugin = this;
		// 配置文件管理
		LoadConfig();
		// 事件注册
		Bukkit.getPluginManager().registerEvents(new ScreenEffect(), this);
		Bukkit.getPluginManager().registerEvents(new SoundEffect(), this);	
		// 完成加载
		getLogger().info("GameEffecter —— 游戏增强 已经开启");
		getLogger().info("作者 小明——QQ000000000");
		getLogger().info("这将增强您的游戏特效体验！");

	}

	/**
	 * Only logs shutdown; songs started by this plugin are not stopped here.
	 */
	@Override
	public void onDisable() {
		getLogger().info("GameEffecter —— 游戏增强 已经关闭");
		getLogger().info("作者 小明——QQ000000000");
		getLogger().info("这将增强您的游戏特效体验！");
	}

	// ====================================================
	// 命令监听
	// ====================================================
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// 指令判定
		if (label.equalsIgnoreCase("ge")) {

			// 无参数时提示帮助
			if (args.length == 0) {
				// Returning early here also guards every later args[0] access from an empty array.
				sender.sendMessage("§c输入/ge help查阅帮助信息。");
				return true;
			}

			// 第一个命令级
			if (sender.hasPermission("GameEffecter.admin")) {
				// 重载插件
				if (args[0].equalsIgnoreCase("reload")) {
					// Re-reads config.yml and rewrites the static flags; no confirmation message
					// is sent to the sender.
					LoadConfig();
				}
				if (args[0].equalsIgnoreCase("help")) {
					// 帮助命令
					sender.sendMessage("§aGameEffecter —— 小明");
					sender.sendMessage("/ge help 查阅帮助");
					sender.sendMessage("/ge reload 重载插件");
					sender.sendMessage("/ge playsong <曲子名字> <玩家名字> 播放NBS乐曲给玩家");
					sender.sendMessage("/ge playsongall <曲子名字> 播放NBS乐曲给所有玩家");
					sender.sendMessage("/ge stopsong <玩家名字> 停止指定玩家的音乐");
					sender.sendMessage("/ge stopall 停止所有玩家的音乐");
					sender.sendMessage("/ge playsound <玩家名字> <音色> <音量-默认1> <音调-默认1>为指定玩家播放指定音色");
					sender.sendMessage("/ge playeffect <玩家名字> <方块名> 为指定玩家播放指定特效");
				}
			} else if (args[0].matches("(?i)reload|help")) {
				sender.sendMessage("§a抱歉，您没有权限 GameEffecter.admin ！");
			}

			// 第二个命令级
			if (sender.hasPermission("GameEffecter.commandplay")) {
				if (args[0].equalsIgnoreCase("playsound")) {
					// Expects exactly "playsound <player> <sound> <volume> <pitch>"; a missing
					// argument throws ArrayIndexOutOfBoundsException, an offline name gives a null
					// player, and an unknown name makes Sound.valueOf throw, all caught below as
					// one message.
					try {
						Player player = Bukkit.getPlayer(args[1]);
						player.playSound(player.getLocation(), Sound.valueOf(args[2]), Float.parseFloat(args[3]),
								Float.parseFloat(args[4]));
					} catch (Exception e) {
						sender.sendMessage("§c播放时出现了一个错误，玩家不存在？错误的音色？");
					}
				}
				if (args[0].equalsIgnoreCase("playeffect")) {
					try {
						Player player = Bukkit.getPlayer(args[1]);
						// The block name must match a Material constant; the step-sound effect
						// shows that block's break particles and sound at the player's own
						// location.
						player.playEffect(player.getLocation(), Effect.STEP_SOUND, Material.getMaterial(args[2]));
					} catch (Exception e) {
						sender.sendMessage("§c播放时出现了一个错误，玩家不存在？错误的方块名字？");
					}
				}				
			} else if (args[0].matches("(?i)playsound|playeffect")) {
				sender.sendMessage("§a抱歉，您没有权限 GameEffecter.commandplay ！");
			}
			
			
			// 第三个命令级
			if (sender.hasPermission("GameEffecter.song")) {
				if (args[0].equalsIgnoreCase("playsong")) {
					try {
						// 提取玩家和文件
						File SongFile = new File(getDataFolder(), args[1]);
						Player player = Bukkit.getPlayer(args[2]);

						// 停止音乐
						NoteBlockPlayerMain.stopPlaying(player);
						// 解析音乐
						Song song = NBSDecoder.parse(SongFile);
						SongPlayer songPlayer = new RadioSongPlayer(song);

						// 给指定玩家播放指定音乐
						songPlayer.addPlayer(player);
						// Auto-destroy lets the song player be released once the song finishes
						// instead of lingering.
						songPlayer.setAutoDestroy(true);
						songPlayer.setPlaying(true);

						// 成功返回
						sender.sendMessage("开始给玩家播放了乐曲 " + song.getTitle());

					} catch (Exception e) {
						sender.sendMessage("§c播放时出现了一个错误，文件不存在？玩家不存在？");
						sender.sendMessage("§c注意:文件需要写入后缀名：例如：De_er.nbs");
					}
				}
				if (args[0].equalsIgnoreCase("playsongall")) {
					try {
						// 提取文件
						File SongFile = new File(getDataFolder(), args[1]);						
						// 解析音乐
						Song song = NBSDecoder.parse(SongFile);
						// A single RadioSongPlayer is shared by all listeners, so everyone hears
						// the song in step; with no one online it simply plays to nobody.
						SongPlayer songPlayer = new RadioSongPlayer(song);

						// 给所有在线玩家播放
						ArrayList<Player> players = Utils.getonlinePlayers();
						for (Player player : players) {							
							// 停止音乐
							NoteBlockPlayerMain.stopPlaying(player);
							songPlayer.addPlayer(player);							
						}
						songPlayer.setAutoDestroy(true);
						songPlayer.setPlaying(true);

						// 成功返回
						sender.sendMessage("开始给所有玩家播放了乐曲 " + song.getTitle());

					} catch (Exception e) {
						sender.sendMessage("§c播放时出现了一个错误，文件不存在？玩家不存在？");
						sender.sendMessage("§c注意:文件需要写入后缀名：例如：De_er.nbs");
					}
				}
				// A missing player name (args.length == 1) throws here and is reported by the
				// catch below.
				if (args[0].equalsIgnoreCase("stopsong")) {
					try {			
						//提取玩家
						Player player=Bukkit.getPlayer(args[1]);						
						//停止播放
						NoteBlockPlayerMain.stopPlaying(player);
					} catch (Exception e) {
						sender.sendMessage("§c播放时出现了一个错误，玩家不存在？");
					}
				}
				// Not wrapped in try, unlike the other song commands.
				if (args[0].equalsIgnoreCase("stopall")) {					
					// 停止所有在线玩家的音乐
					ArrayList<Player> players = Utils.getonlinePlayers();
					for (Player player : players) {							
						// 停止音乐
						NoteBlockPlayerMain.stopPlaying(player);												
					}					
				}
			} else if (args[0].matches("(?i)playsong|playsongall|stopsong|stopall")) {
				sender.sendMessage("§a抱歉，您没有权限 GameEffecter.song ！");
			}

		}
		// Always reports success to Bukkit, so the usage text from plugin.yml is never shown.
		return true;
	}

	// ====================================================
	// 配置文件
	// ====================================================
	private void LoadConfig() {
		// 检测路径
		getDataFolder().mkdir();

		// 写入默认音乐文件
		saveResource("Relate.nbs", true);

		// 初始化配置
		File ConfigFile = new File(getDataFolder(), "config.yml");
		// A missing file yields an empty configuration, whose Version reads as 0, so the defaults
		// block below runs on first start.
		YamlConfiguration config = YamlConfiguration.loadConfiguration(ConfigFile);

		// 版本信息和开始升级
		if (config.getInt("Version") != 110) {
			// 版本信息
			config.set("Version", 110);			
			// The CommandEffect keys are written as a template but are not read anywhere in this
			// class.
			config.set("CommandEffect./tpa.enable", false);
			config.set("CommandEffect./tpa.Sound", "BLOCK_GLASS_BREAK(1.9+) or GLASS(1.8-)");
			config.set("CommandEffect./tpa.Effect", "STONE");

			config.set("SoundEffect.Death", true);
			config.set("SoundEffect.Attack", true);
			config.set("SoundEffect.Join", true);
			config.set("SoundEffect.CreatePortal", true);
			config.set("SoundEffect.Drop", true);
			config.set("SoundEffect.AirChange", true);
			config.set("SoundEffect.Bucket", true);
			config.set("SoundEffect.Quit", true);
			config.set("SoundEffect.Chat", true);
			config.set("SoundEffect.Command", true);
			config.set("SoundEffect.Teleport", true);
			config.set("SoundEffect.Death", true);
			config.set("SoundEffect.GameModeChange", true);
			config.set("SoundEffect.ItemChange", true);
			config.set("SoundEffect.InventoryClick", true);

			config.set("ScreenEffect.Teleport", true);
			config.set("ScreenEffect.Attack", true);
			config.set("ScreenEffect.Shoot", true);
			config.set("ScreenEffect.Spawn", true);
		}
		
		//赋值配置
		ScreenEffectAttack = config.getBoolean("ScreenEffect.Attack");
		ScreenEffectShoot = config.getBoolean("ScreenEffect.Shoot");
		ScreenEffectSpawn = config.getBoolean("ScreenEffect.Spawn");
		ScreenEffectTeleport = config.getBoolean("ScreenEffect.Teleport");
		
		SoundEffectDeath=config.getBoolean("SoundEffect.Death");
		SoundEffectAttack=config.getBoolean("SoundEffect.Attack");
		SoundEffectJoin=config.getBoolean("SoundEffect.Join");
		SoundEffectCreatePortal=config.getBoolean("SoundEffect.CreatePortal");
		SoundEffectDrop=config.getBoolean("SoundEffect.Drop");
		SoundEffectAirChange=config.getBoolean("SoundEffect.AirChange");
		SoundEffectBucket=config.getBoolean("SoundEffect.Bucket");
		SoundEffectQuit=config.getBoolean("SoundEffect.Quit");
		SoundEffectChat=config.getBoolean("SoundEffect.Chat");
		SoundEffectCommand=config.getBoolean("SoundEffect.Command");
		SoundEffectTeleport=config.getBoolean("SoundEffect.Teleport");
		SoundEffectDeath=config.getBoolean("SoundEffect.Death");
		SoundEffectGameModeChange=config.getBoolean("SoundEffect.GameModeChange");
		SoundEffectItemChange=config.getBoolean("SoundEffect.ItemChange");
		SoundEffectInventoryClick=config.getBoolean("SoundEffect.InventoryClick");
			
		// 保存配置
		try {
			// Writing back persists the defaults; an IOException is ignored, leaving the in-memory
			// flags as already assigned.
			config.save(ConfigFile);
		} catch (IOException e) {
		}
	}
}
