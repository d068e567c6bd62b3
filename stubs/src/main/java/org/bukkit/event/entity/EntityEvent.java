// Stand-in for the Bukkit API (see README): only what GameEffecter calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;

public abstract class EntityEvent<T extends Entity> extends Event {
	private final T entity;

	protected EntityEvent(T entity) {
		this.entity = entity;
	}

	public T getEntity() {
		return entity;
	}

	public EntityType getEntityType() {
		return entity.getType();
	}
}
