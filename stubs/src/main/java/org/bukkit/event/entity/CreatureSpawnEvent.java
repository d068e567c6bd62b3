// Stand-in for the Bukkit API (see README): only what GameEffecter calls.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

public class CreatureSpawnEvent extends EntityEvent<LivingEntity> {
	public CreatureSpawnEvent(LivingEntity entity) {
		super(entity);
	}
}
