// Stand-in for Bukkit's PlayerDeathEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class PlayerDeathEvent extends PlayerEvent
{
	/**
	 * No drops, exp or death message.
	 */
	public PlayerDeathEvent(Player player) { super(player); }
	public Player getEntity() { return getPlayer(); }
}
