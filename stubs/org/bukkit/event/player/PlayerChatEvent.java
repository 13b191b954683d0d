// Stand-in for Bukkit's PlayerChatEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerChatEvent extends PlayerEvent
{
	private String message;

	/**
	 * No format or recipients are kept.
	 */
	public PlayerChatEvent(Player player, String message)
	{
		super(player);
		this.message = message;
	}

	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
}
