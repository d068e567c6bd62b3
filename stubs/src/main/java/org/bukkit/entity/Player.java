// Stand-in for the Bukkit API (see README): only what GameEffecter calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** Prints each thing the player gets as one line that starts with the name, and keeps it in received. */
public class Player extends HumanEntity implements CommandSender {
	private final String name;
	private final Set<String> permissions;
	private final Map<PotionEffectType, Long> potionEffectEnds = new ConcurrentHashMap<>();
	private ItemStack itemInHand = new ItemStack(Material.AIR);
	/** what the player got, oldest first, each line as printed but without the name */
	public final List<String> received = Collections.synchronizedList(new ArrayList<>());

	public Player(String name, Collection<String> permissions) {
		super(EntityType.PLAYER, new Location(0, 64, 0));
		this.name = name;
		this.permissions = Set.copyOf(permissions);
	}

	private void receive(String line) {
		received.add(line);
		System.out.println(name + " " + line);
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		receive("message " + message);
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		receive("sound " + sound + " " + volume + " " + pitch + " at " + location);
	}

	/** data must be of the kind the effect takes, else IllegalArgumentException */
	public <T> void playEffect(Location location, Effect effect, T data) {
		if (!effect.getData().isInstance(data)) {
			throw new IllegalArgumentException("Wrong kind of data for " + effect + ": " + data);
		}
		receive("effect " + effect + " " + data + " at " + location);
	}

	public boolean addPotionEffect(PotionEffect effect) {
		potionEffectEnds.put(effect.type(), System.currentTimeMillis() + effect.duration() * 50L);
		receive("potion " + effect.type() + " " + effect.duration() + " " + effect.amplifier());
		return true;
	}

	/** true until the effect's duration has run out */
	public boolean hasPotionEffect(PotionEffectType type) {
		return potionEffectEnds.getOrDefault(type, 0L) > System.currentTimeMillis();
	}

	public void damage(double amount) {
		receive("damage " + amount);
	}
}
