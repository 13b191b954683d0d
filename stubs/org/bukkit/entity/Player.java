// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.potion.*;

public class Player extends Entity
{
	private final String name;
	private final World world;
	private final double y;
	private int foodLevel = 20, fireTicks;
	private Player killer;
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private final List<String> messages = new ArrayList<>();

	public Player(String name, World world, double y)
	{
		super(EntityType.PLAYER);
		this.name = name;
		this.world = world;
		this.y = y;
	}

	public String getName() { return name; }
	public World getWorld() { return world; }
	/**
	 * Always at x 0 and z 0.
	 */
	public Location getLocation() { return new Location(world, 0, y, 0); }
	public int getFoodLevel() { return foodLevel; }
	public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
	public int getFireTicks() { return fireTicks; }
	public void setFireTicks(int fireTicks) { this.fireTicks = fireTicks; }
	/**
	 * Never set, so always null here. Bukkit gives the player who killed this one.
	 */
	public Player getKiller() { return killer; }
	public void addPotionEffect(PotionEffect effect) { effects.put(effect.getType(), effect); }
	public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
	public Collection<PotionEffect> getActivePotionEffects() { return effects.values(); }
	public void sendMessage(String message) { messages.add(message); }
	public List<String> getMessages() { return messages; }
}
