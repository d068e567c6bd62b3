// Stand-in for the Bukkit API (see README): only what GameEffecter calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerBucketFillEvent extends PlayerEvent {
	public PlayerBucketFillEvent(Player player) {
		super(player);
	}
}
