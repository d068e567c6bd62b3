// Stand-in for the Bukkit API (see README): only what GameEffecter calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityCreatePortalEvent extends EntityEvent<Entity> {
	public EntityCreatePortalEvent(Entity entity) {
		super(entity);
	}
}
