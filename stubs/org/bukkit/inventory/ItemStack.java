// Stand-in for Bukkit's ItemStack, of one item.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack
{
	private final Material type;

	public ItemStack(Material type) { this.type = type; }
	public boolean equals(Object o) { return o instanceof ItemStack && ((ItemStack) o).type == type; }
}
