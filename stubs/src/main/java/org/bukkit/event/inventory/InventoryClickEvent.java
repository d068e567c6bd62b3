// Stand-in for the Bukkit API (see README): only what GameEffecter calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final HumanEntity whoClicked;
	private final ItemStack cursor;
	private final ItemStack currentItem;

	/** currentItem: the item in the slot clicked, null for a click outside any slot */
	public InventoryClickEvent(HumanEntity whoClicked, ItemStack cursor, ItemStack currentItem) {
		this.whoClicked = whoClicked;
		this.cursor = cursor;
		this.currentItem = currentItem;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	public ItemStack getCursor() {
		return cursor;
	}

	public ItemStack getCurrentItem() {
		return currentItem;
	}
}
