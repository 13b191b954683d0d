// Stand-in for Bukkit's Location.
package org.bukkit;

import org.bukkit.block.Block;

public class Location
{
	private final World world;
	private double x, y, z;

	public Location(World world, double x, double y, double z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getY() { return y; }

	public Location add(double x, double y, double z)
	{
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	/**
	 * This Block holds only a type, unlike Bukkit's world-backed block.
	 */
	public Block getBlock() { return new Block(world.getType((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z))); }
}
