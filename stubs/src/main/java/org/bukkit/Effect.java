// Stand-in for the Bukkit API (see README): only what GameEffecter calls.
package org.bukkit;

import org.bukkit.block.BlockFace;

public enum Effect {
	STEP_SOUND(Material.class), SMOKE(BlockFace.class);

	private final Class<?> data;

	Effect(Class<?> data) {
		this.data = data;
	}

	/** The kind of data that playEffect needs with this effect. */
	public Class<?> getData() {
		return data;
	}
}
