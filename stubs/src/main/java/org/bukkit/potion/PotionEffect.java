// Stand-in for the Bukkit API (see README): only what GameEffecter calls.
package org.bukkit.potion;

/** duration in ticks of 50 ms */
public record PotionEffect(PotionEffectType type, int duration, int amplifier) {
}
