// Stand-in for the Bukkit API (see README): only what GameEffecter calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent extends EntityEvent<Player> {
	public PlayerDeathEvent(Player entity) {
		super(entity);
	}
}
