/*
 * Plays sound cues for players in response to Bukkit game events: deaths, melee hits, joins,
 * quits, chat, commands, teleports, drops, buckets, portals, game-mode changes, hotbar switches,
 * inventory clicks and air-related actions. Each handler checks its own static GameEffect toggle
 * and the "GameEffecter.effect" permission before playing anything. Most handlers try the newer
 * Sound constant names first and fall back to the older names inside a catch, so one build can
 * work across server versions. The static CheckMap is shared between AirSound, which writes it,
 * and LeaveSound, which removes quitting players from it. CommandEffect plays per-command sounds
 * and effects read from config.yml, with no toggle or permission check.
 */
package com.alterio.space;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityAirChangeEvent;
import org.bukkit.event.entity.EntityCreatePortalEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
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

/**
 * The deprecation warnings being suppressed come from calls such as getItemInHand and the
 * PlayerChatEvent listener.
 */
@SuppressWarnings("deprecation")
public class SoundEffect implements Listener {
	/**
	 * Maps each Player to the System.currentTimeMillis() time of the last air sound played for
	 * them. It is written in AirSound, LeaveSound drops the player who quits, and it is shared by
	 * all instances.
	 */
	private final static HashMap<Player, Long> CheckMap=new HashMap<Player, Long>();
	
	// true while the player's last air sound was played less than 4 seconds ago
	private static boolean CheckFast(Player player){
		if(CheckMap.containsKey(player)){
			long Time=CheckMap.get(player);
			// Example: a last sound at 10000 ms and a current time of 13999 gives 14000 <= 13999,
			// which is false, so this returns true and the sound is held back. At 14000 ms it
			// returns false and the sound may play again.
			if(Time+4000<=System.currentTimeMillis()){
				return false;
			}
			return true;
		}
		return false;
	}
	
	@EventHandler
	public void DeathSound(PlayerDeathEvent event){
		if(!GameEffect.SoundEffectDeath){
			return;
		}
		// Only the dying player hears these two sounds, layered at the same moment.
		final Player player=event.getEntity();
		if(player.hasPermission("GameEffecter.effect")){
			try{
				// If a newer Sound constant does not exist on the running server, resolving it
				// throws an Error rather than an Exception. Catching Throwable is what lets the
				// older-named constant in the catch block play instead.
				player.playSound(player.getLocation(), Sound.ENTITY_WITHER_SPAWN, 1, 1);
				player.playSound(player.getLocation(), Sound.ENTITY_CREEPER_DEATH, 1, 1);
			}catch(Throwable error){
				player.playSound(player.getLocation(), Sound.WITHER_SPAWN, 1, 1);
				player.playSound(player.getLocation(), Sound.CREEPER_DEATH, 1, 1);
			}
		}
	}
	
	@EventHandler
	public void AttackSound(EntityDamageByEntityEvent event){
		if(event.isCancelled()){
			return;
		}
		if(!GameEffect.SoundEffectAttack){
			return;
		}
		// The type check comes before the cast, so damage from mobs, arrows and other non-player
		// sources is ignored.
		if(event.getDamager().getType()==EntityType.PLAYER){
			Player player=(Player)event.getDamager();
			ItemStack item=player.getItemInHand();
			if(player.hasPermission("GameEffecter.effect")){
				try{
					// The sound follows the weapon in the main hand: wood sword is wooden, stone
					// sword plays at volume 2, iron, gold and diamond swords share one sound, and
					// anything else, including an empty hand, falls to the last branch.
					if(item.getType()==Material.WOOD_SWORD){
						player.playSound(player.getLocation(), Sound.ENTITY_ZOMBIE_ATTACK_DOOR_WOOD, 1, 1);
					}else if(item.getType()==Material.STONE_SWORD){
						player.playSound(player.getLocation(), Sound.BLOCK_STONE_BREAK, 2, 1);
					}else if(item.getType()==Material.IRON_SWORD){
						player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_HURT, 1, 1);
					}else if(item.getType()==Material.GOLD_SWORD){
						player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_HURT, 1, 1);
					}else if(item.getType()==Material.DIAMOND_SWORD){
						player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_HURT, 1, 1);
					}else{
						player.playSound(player.getLocation(), Sound.BLOCK_GRASS_BREAK, 1, 1);
					}
				}catch(Throwable error){
					// This fallback chain mirrors the branches above one for one. Any new weapon
					// case has to be added in both places.
					if(item.getType()==Material.WOOD_SWORD){
						player.playSound(player.getLocation(), Sound.ZOMBIE_WOOD, 1, 1);
					}else if(item.getType()==Material.STONE_SWORD){
						player.playSound(player.getLocation(), Sound.DIG_STONE, 2, 1);
					}else if(item.getType()==Material.IRON_SWORD){
						player.playSound(player.getLocation(), Sound.BLAZE_HIT, 1, 1);
					}else if(item.getType()==Material.GOLD_SWORD){
						player.playSound(player.getLocation(), Sound.BLAZE_HIT, 1, 1);
					}else if(item.getType()==Material.DIAMOND_SWORD){
						player.playSound(player.getLocation(), Sound.BLAZE_HIT, 1, 1);
					}else{
						player.playSound(player.getLocation(), Sound.GLASS, 1, 1);
					}
				}
			}
		}
	}
	
	@EventHandler
	public void JoinSound(PlayerJoinEvent event){
		if(!GameEffect.SoundEffectJoin){
			return;
		}
		// Every online player with the permission hears the join cue, not only the player who
		// joined.
		ArrayList<Player> list=Utils.getonlinePlayers();
		for(Player player:list){
			if(player.hasPermission("GameEffecter.effect")){
				try{
					player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2, 1);
				}catch(Throwable error){
					player.playSound(player.getLocation(), Sound.LEVEL_UP, 2, 1);
				}
			}
		}
	}
	
	@EventHandler
	public void CreatePortalSound(EntityCreatePortalEvent event){
		if(event.isCancelled()){
			return;
		}
		if(!GameEffect.SoundEffectCreatePortal){
			return;
		}
		// Only portals created by a player make a sound here. The entity type is checked before
		// the cast.
		if(event.getEntityType()==EntityType.PLAYER){
			Player player=(Player)event.getEntity();
			if(player.hasPermission("GameEffecter.effect")){
				try{
					player.playSound(player.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 1, 1);
					player.playSound(player.getLocation(), Sound.BLOCK_FIRE_AMBIENT, 1, 1);
				}catch(Throwable error){
					player.playSound(player.getLocation(), Sound.EXPLODE, 1, 1);
					player.playSound(player.getLocation(), Sound.FIRE, 1, 1);
				}
			}
		}
	}
	
	@EventHandler
	public void DropSound(PlayerDropItemEvent event){
		if(event.isCancelled()){
			return;
		}
		if(!GameEffect.SoundEffectDrop){
			return;
		}
		Player player=event.getPlayer();
		if(player.hasPermission("GameEffecter.effect")){
			try{
				player.playSound(player.getLocation(), Sound.ENTITY_CHICKEN_EGG, 1, 1);
			}catch(Throwable error){
				player.playSound(player.getLocation(), Sound.CHICKEN_EGG_POP, 1, 1);
			}
		}
	}
	
	@EventHandler
	public void ChangeGameModeSound(PlayerGameModeChangeEvent event){
		if(event.isCancelled()){
			return;
		}
		if(!GameEffect.SoundEffectGameModeChange){
			return;
		}
		Player player=event.getPlayer();
		if(player.hasPermission("GameEffecter.effect")){
			try{
				player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
			}catch(Throwable error){
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
			}
		}
	}
	
	@EventHandler
	public void AirSound(EntityAirChangeEvent event){
		if(event.isCancelled()){
			return;
		}
		if(!GameEffect.SoundEffectAirChange){
			return;
		}
		if(event.getEntityType()==EntityType.PLAYER){
			Player player=(Player)event.getEntity();
			if(player.hasPermission("GameEffecter.effect")){
				// Rate limiting keeps air-level changes, which can fire many times while
				// underwater, from replaying the sound more than once every 4 seconds per player.
				if(!CheckFast(player)){
					try{
						player.playSound(player.getLocation(), Sound.ENTITY_ITEM_PICKUP, 1, 1);
					}catch(Throwable error){
						player.playSound(player.getLocation(), Sound.ITEM_PICKUP, 1, 1);
					}
					// The timestamp is stored only after a sound plays, so suppressed events do
					// not extend the 4-second window.
					CheckMap.put(player, System.currentTimeMillis());
				}
			}
		}
	}
	
	@EventHandler
	public void BucketSound(PlayerBucketEmptyEvent event){
		if(event.isCancelled()){
			return;
		}
		if(!GameEffect.SoundEffectBucket){
			return;
		}
		Player player=event.getPlayer();
		if(player.hasPermission("GameEffecter.effect")){
			try{
				player.playSound(player.getLocation(), Sound.BLOCK_ANVIL_BREAK, 1, 1);
			}catch(Throwable error){
				player.playSound(player.getLocation(), Sound.ANVIL_BREAK, 1, 1);
			}
		}
	}
	
	@EventHandler
	public void BucketSound(PlayerBucketFillEvent event){
		if(event.isCancelled()){
			return;
		}
		if(!GameEffect.SoundEffectBucket){
			return;
		}
		Player player=event.getPlayer();
		if(player.hasPermission("GameEffecter.effect")){
			try{
				// Filling a bucket plays the same anvil sound as emptying one, and both are
				// controlled by the SoundEffectBucket toggle.
				player.playSound(player.getLocation(), Sound.BLOCK_ANVIL_BREAK, 1, 1);
			}catch(Throwable error){
				player.playSound(player.getLocation(), Sound.ANVIL_BREAK, 1, 1);
			}
		}
	}

	@EventHandler
	public void LeaveSound(PlayerQuitEvent event){
		// The removal happens before the toggle check, so a quitting player's entry is dropped
		// even when quit sounds are turned off.
		CheckMap.remove(event.getPlayer());
		if(!GameEffect.SoundEffectQuit){
			return;
		}
		ArrayList<Player> list=Utils.getonlinePlayers();
		for(Player player:list){
			if(player.hasPermission("GameEffecter.effect")){
				try{
					player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BASS, 1, 1);
				}catch(Throwable error){
					player.playSound(player.getLocation(), Sound.NOTE_BASS, 1, 1);
				}
			}
		}
	}
	
	@EventHandler
	public void ChatSound(PlayerChatEvent event){
		if(event.isCancelled()){
			return;
		}
		if(!GameEffect.SoundEffectChat){
			return;
		}
		// Every permitted online player hears a pickup sound for each chat message that is not
		// cancelled.
		ArrayList<Player> list=Utils.getonlinePlayers();
		for(Player player:list){
			if(player.hasPermission("GameEffecter.effect")){
				try{
					player.playSound(player.getLocation(), Sound.ENTITY_ITEM_PICKUP, 1, 1);
				}catch(Throwable error){
					player.playSound(player.getLocation(), Sound.ITEM_PICKUP, 1, 1);
				}
			}
		}
	}
	
	@EventHandler
	public void CommandSound(PlayerCommandPreprocessEvent event){
		if(event.isCancelled()){
			return;
		}
		if(!GameEffect.SoundEffectCommand){
			return;
		}
		// CommandEffect handles this same event separately, so a command can trigger both this
		// sound and a configured one.
		Player player=event.getPlayer();
		if(player.hasPermission("GameEffecter.effect")){
			try{
				player.playSound(player.getLocation(), Sound.ENTITY_ITEM_PICKUP, 1, 1);
			}catch(Throwable error){
				player.playSound(player.getLocation(), Sound.ITEM_PICKUP, 1, 1);
			}
		}
	}
	
	@EventHandler
	public void TeleportSound(PlayerTeleportEvent event){
		if(event.isCancelled()){
			return;
		}
		if(!GameEffect.SoundEffectTeleport){
			return;
		}
		final Player player=event.getPlayer();
		if(player.hasPermission("GameEffecter.effect")){
			// The sound is delayed by 5 ticks (about 250 ms at 20 ticks per second). Because the
			// event fires before the move happens, getLocation() inside run() then reads the
			// destination instead of the starting point. The player is declared final so the
			// anonymous Runnable can capture it.
			Bukkit.getScheduler().runTaskLater(GameEffect.Plugin, new Runnable(){
				public void run(){
					try{
						player.playSound(player.getLocation(), Sound.BLOCK_PORTAL_TRAVEL, 0.5f, 1);
					}catch(Throwable error){
						player.playSound(player.getLocation(), Sound.PORTAL_TRAVEL, 0.5f, 1);
					}
				}
			}, 5);
		}
	}
	
	@EventHandler
	public void CommandEffect(PlayerCommandPreprocessEvent event){
		if(event.isCancelled()){
			return;
		}
		// config.yml is reloaded from disk on every command, so edits to the file take effect
		// without a plugin reload.
		File ConfigFile=new File(GameEffect.Plugin.getDataFolder(),"config.yml");
		YamlConfiguration config=YamlConfiguration.loadConfiguration(ConfigFile);
		// The key uses the full command text, including the leading slash and any arguments. For
		// example, "/spawn" reads "CommandEffect./spawn.enable", and "/spawn 1" needs its own
		// entry. A missing key reads as false, so nothing plays.
		if(config.getBoolean("CommandEffect."+event.getMessage()+".enable")){
			Player player=event.getPlayer();
			// The configured Sound string must match an enum constant name exactly, because
			// Sound.valueOf is used to look it up.
			player.playSound(player.getLocation(), Sound.valueOf(config.getString("CommandEffect."+event.getMessage()+".Sound")),1,1);
			player.playEffect(player.getEyeLocation(), Effect.STEP_SOUND, Material.getMaterial(config.getString("CommandEffect."+event.getMessage()+".Effect")));
		}
	}
	
	@EventHandler
	public void ChangeItemSound(PlayerItemHeldEvent event){
		if(event.isCancelled()){
			return;
		}
		if(!GameEffect.SoundEffectItemChange){
			return;
		}
		Player player=event.getPlayer();
		if(player.hasPermission("GameEffecter.effect")){
			try{
				player.playSound(player.getLocation(), Sound.BLOCK_NOTE_HAT, 1, 1);
			}catch(Throwable error){
				player.playSound(player.getLocation(), Sound.NOTE_STICKS, 1, 1);
			}
		}
	}
	
	@EventHandler
	public void MoveItemSound(InventoryClickEvent event){
		if(event.isCancelled()){
			return;
		}
		if(!GameEffect.SoundEffectInventoryClick){
			return;
		}
		// The type check comes before the cast to Player.
		if(event.getWhoClicked().getType()!=EntityType.PLAYER){
			return;
		}
		Player player=(Player)event.getWhoClicked();
		if(player.hasPermission("GameEffecter.effect")){
			if(event.getCurrentItem()==null){
				return;
			}
			try{
				// The cursor check and the slot check are independent, so swapping a held item
				// with a filled slot plays both sounds.
				if(event.getCursor().getType()!=Material.AIR){
					player.playSound(player.getLocation(), Sound.ENTITY_BAT_TAKEOFF, 1, 1);
				}
				if(event.getCurrentItem().getType()!=Material.AIR){
					player.playSound(player.getLocation(),Sound.UI_BUTTON_CLICK,1,1);
				}
			}catch(Throwable error){
				if(event.getCursor().getType()!=Material.AIR){
					player.playSound(player.getLocation(), Sound.BAT_TAKEOFF, 1, 1);
				}
				if(event.getCurrentItem().getType()!=Material.AIR){
					player.playSound(player.getLocation(),Sound.CLICK,1,1);
				}
			}
		}
	}
	
	@EventHandler
	public void AirInteractSound(PlayerInteractEvent event){
		if(event.isCancelled()){
			return;
		}
		// This handler uses the SoundEffectAirChange toggle, the same one as AirSound, so that
		// single setting turns both on or off.
		if(!GameEffect.SoundEffectAirChange){
			return;
		}
		Player player=event.getPlayer();
		if(player.hasPermission("GameEffecter.effect")){
			// Only left clicks into the air produce the arrow sound. Clicks on blocks and right
			// clicks are ignored.
			if(event.getAction()==Action.LEFT_CLICK_AIR){
				try{
					player.playSound(player.getLocation(), Sound.ENTITY_ARROW_SHOOT, 0.5f, 1);
				}catch(Throwable error){
					player.playSound(player.getLocation(), Sound.SHOOT_ARROW, 0.5f, 1);
				}
			}
		}
	}
}
