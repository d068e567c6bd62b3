// Stand-in for the Bukkit API (see README): only what GameEffecter calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class HumanEntity extends LivingEntity {
	public HumanEntity(EntityType type, Location location) {
		super(type, location);
	}
}
