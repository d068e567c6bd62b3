// Stand-in for the Bukkit API (see README): only what GameEffecter calls.
package org.bukkit.block;

public enum BlockFace {
	UP, NORTH, WEST, SOUTH, EAST, NORTH_EAST, NORTH_WEST, SOUTH_EAST, SOUTH_WEST
}
