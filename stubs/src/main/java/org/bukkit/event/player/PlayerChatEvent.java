// Stand-in for the Bukkit API (see README): only what GameEffecter calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerChatEvent extends PlayerEvent {
	public PlayerChatEvent(Player player) {
		super(player);
	}
}
