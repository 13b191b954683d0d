/*
 * Keeps one Gamer per Player in a static map, holding the infected flag that the listener and the
 * scheduler read. The constructor registers itself, so getGamer returns the stored object or
 * creates and stores a new one.
 */
package ru.garvinix.zi;

import java.util.Collection;
import java.util.HashMap;

import org.bukkit.entity.Player;

public class Gamer
{
	
	public boolean infected = false;
	public boolean blockAbove;
	
	
	private String name;
	private Player player;
	
	public Gamer(Player player) 
	{
		this.name = player.getName();
		this.player = player;
		players.put(this.player, this);
	}
	
	public Player getPlayer() {
		return player;
	}
	
	public void sendMessage(String msg) 
	{
		this.player.sendMessage(msg);
	}
	
	
	public void setFireTicks(int ticks)
	{
		this.player.setFireTicks(ticks);
	}
		
	public String getName() {
		return name;
	}
	
	/**
	 * Keyed by the Player object. Entries stay until removed through the getGamers view, which
	 * writes through to this map.
	 */
	private static HashMap<Player, Gamer> players = new HashMap<Player, Gamer>();
	
	/**
	 * Makes one for a player with none, as when enabled with players online.
	 */
	public static Gamer getGamer (Player player) {
		// A new Gamer starts with infected false.
		return players.containsKey(player) ? players.get(player) : new Gamer(player);
	}
	
	public static Collection<Gamer> getGamers() {
		return players.values();
	}
	
}
