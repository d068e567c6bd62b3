// Stand-in for the Bukkit API (see README): only what GameEffecter calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {
	public LivingEntity(EntityType type, Location location) {
		super(type, location);
	}

	public Location getEyeLocation() {
		return new Location(location.x(), location.y() + 1.62, location.z());
	}
}
