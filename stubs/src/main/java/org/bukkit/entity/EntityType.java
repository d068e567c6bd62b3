// Stand-in for the Bukkit API (see README): only what GameEffecter calls.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, SKELETON, IRON_GOLEM, ZOMBIE
}
