// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.*;

public class World
{
	private final Map<String, Material> blocks = new HashMap<>();
	private long time;

	public long getTime() { return time; }
	public void setTime(long time) { this.time = time; }
	/**
	 * Unset blocks read as AIR, since there is no terrain.
	 */
	public Material getType(int x, int y, int z) { return blocks.getOrDefault(x + "," + y + "," + z, Material.AIR); }
	public void setType(int x, int y, int z, Material type) { blocks.put(x + "," + y + "," + z, type); }
}
