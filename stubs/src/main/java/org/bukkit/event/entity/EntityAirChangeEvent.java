// Stand-in for the Bukkit API (see README): only what GameEffecter calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityAirChangeEvent extends EntityEvent<Entity> {
	public EntityAirChangeEvent(Entity entity) {
		super(entity);
	}
}
