/*
 * Returns a new, modifiable list holding a snapshot of the players online at the call.
 */
package com.alterio.space;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Utils {
	// 在线玩家列表（新列表）
	public static ArrayList<Player> getonlinePlayers() {
		return new ArrayList<Player>(Bukkit.getOnlinePlayers());
	}
}
