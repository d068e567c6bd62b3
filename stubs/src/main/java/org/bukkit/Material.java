// Stand-in for the Bukkit API (see README): only what GameEffecter calls.
package org.bukkit;

public enum Material {
	AIR, WOOD, STONE, IRON_BLOCK, GOLD_BLOCK, DIAMOND_BLOCK, BED_BLOCK, REDSTONE_BLOCK,
	WOOD_SWORD, STONE_SWORD, IRON_SWORD, GOLD_SWORD, DIAMOND_SWORD;

	/** The constant of exactly that name, else null. */
	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
