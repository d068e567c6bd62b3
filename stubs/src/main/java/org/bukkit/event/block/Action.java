// Stand-in for the Bukkit API (see README): only what GameEffecter calls.
package org.bukkit.event.block;

public enum Action {
	LEFT_CLICK_AIR, RIGHT_CLICK_AIR
}
