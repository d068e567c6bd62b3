/*
 * Listens to teleport, entity-damage, bow-shoot and creature-spawn events and answers each with a
 * visual effect. Every handler first skips cancelled events, then checks its matching ScreenEffect
 * flag from GameEffect, and only players with the GameEffecter.effect permission see or get the
 * effect. Most effects are sent with Player.playEffect, so only that player sees them rather than
 * the whole world.
 */
package com.alterio.space;

import java.util.ArrayList;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ScreenEffect implements Listener  {
	
	//开启虚幻效果
	@EventHandler
	public void TeleportEffect(PlayerTeleportEvent e){
		// Bail out early on a cancelled teleport so no effect is shown for a move that did not
		// happen.
		if(e.isCancelled()){
			return;
		}
		if(!GameEffect.ScreenEffectTeleport){
			return;
		}		

		//执行
		Player player=e.getPlayer();		
		if(player.hasPermission("GameEffecter.effect")){
			// Skipping when nausea is already active keeps repeated teleports from restarting the
			// effect timer; 4*20 ticks is 80 ticks, four seconds at 20 ticks per second, at
			// amplifier 1 (level II).
			if(!player.hasPotionEffect(PotionEffectType.CONFUSION)){
				player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION,4*20,1));
			}
		}else{
			return;
		}
	}
	
	//冲击特效
	@EventHandler
	public void AttackEffect(EntityDamageByEntityEvent e){
		if(e.isCancelled()){
			return;
		}
		if(!GameEffect.ScreenEffectAttack){
			return;
		}
		// Only player attackers count; arrows and mobs are ignored because the damager's type must
		// be PLAYER.
		if(e.getDamager().getType()==EntityType.PLAYER){
			
			//设置对象
			Player player=(Player)e.getDamager();
			Entity oth=e.getEntity();
			ItemStack item=player.getItemInHand();
			if(!player.hasPermission("GameEffecter.effect")){
				return;
			}
			if(!(oth instanceof LivingEntity)){
				return;
			}
			LivingEntity ent=(LivingEntity)oth;			
			
			//判定武器执行
			if(item.getType()==Material.WOOD_SWORD){
				player.playEffect(ent.getEyeLocation(), Effect.STEP_SOUND, Material.WOOD);
			}else if(item.getType()==Material.STONE_SWORD){
				player.playEffect(ent.getEyeLocation(), Effect.STEP_SOUND, Material.STONE);
			}else if(item.getType()==Material.IRON_SWORD){
				player.playEffect(ent.getEyeLocation(), Effect.STEP_SOUND, Material.IRON_BLOCK);
			}else if(item.getType()==Material.GOLD_SWORD){
				player.playEffect(ent.getEyeLocation(), Effect.STEP_SOUND, Material.GOLD_BLOCK);
			}else if(item.getType()==Material.DIAMOND_SWORD){
				player.playEffect(ent.getEyeLocation(), Effect.STEP_SOUND, Material.DIAMOND_BLOCK);
			}else{
				player.playEffect(ent.getEyeLocation(), Effect.STEP_SOUND, Material.BED_BLOCK);
			}
			// 骷髅和铁傀儡不出血
			if (ent.getType()!=EntityType.SKELETON&&ent.getType()!=EntityType.IRON_GOLEM) {
				player.playEffect(ent.getEyeLocation(), Effect.STEP_SOUND, Material.REDSTONE_BLOCK);
			}	
		}		
	}
	
	
	//射击特效
	@EventHandler
	public void ShootEffect(EntityShootBowEvent e){
	    if(e.isCancelled()){
	    	return;
	    }
	    if(!GameEffect.ScreenEffectShoot){
	       return;	
	    }		
		if(e.getEntityType()==EntityType.PLAYER){						
			Player player=(Player)e.getEntity();
			if(player.hasPermission("GameEffecter.effect")){
				// A zero-damage hit on the shooter gives hit feedback on each shot without
				// lowering health.
				player.damage(0.0);
			}
		}
	}
	
	//生物生成特效
	@EventHandler
	public void SpawnEffect(CreatureSpawnEvent e){
		if(e.isCancelled()){
			return;
		}
		if(!GameEffect.ScreenEffectSpawn){
			return;
		}
		
		LivingEntity ent=e.getEntity();
		// Every online player with permission gets the effects individually, so the work grows
		// with players times spawns.
		ArrayList<Player> players=Utils.getonlinePlayers();
		for(Player player : players){
			if(player.hasPermission("GameEffecter.effect")){						
				// One puff rises from the eyes, then eight puffs at the feet point in each compass
				// and diagonal direction to form a ring.
				player.playEffect(ent.getEyeLocation(), Effect.SMOKE, BlockFace.UP);
				player.playEffect(ent.getLocation(), Effect.SMOKE, BlockFace.NORTH);
				player.playEffect(ent.getLocation(), Effect.SMOKE, BlockFace.WEST);
				player.playEffect(ent.getLocation(), Effect.SMOKE, BlockFace.SOUTH);
				player.playEffect(ent.getLocation(), Effect.SMOKE, BlockFace.EAST);
				player.playEffect(ent.getLocation(), Effect.SMOKE, BlockFace.NORTH_EAST);
				player.playEffect(ent.getLocation(), Effect.SMOKE, BlockFace.NORTH_WEST);
				player.playEffect(ent.getLocation(), Effect.SMOKE, BlockFace.SOUTH_EAST);
				player.playEffect(ent.getLocation(), Effect.SMOKE, BlockFace.SOUTH_WEST);
			}				
		}
	}
	
	
}
