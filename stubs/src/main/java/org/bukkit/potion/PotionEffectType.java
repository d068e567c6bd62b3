// Stand-in for the Bukkit API (see README): only what GameEffecter calls.
package org.bukkit.potion;

public enum PotionEffectType {
	CONFUSION
}
