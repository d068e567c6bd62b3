// Stand-in for the Bukkit API (see README): only what GameEffecter calls.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

public class EntityShootBowEvent extends EntityEvent<LivingEntity> {
	public EntityShootBowEvent(LivingEntity entity) {
		super(entity);
	}
}
