/*
 * Handles the plugin's events. Hostile mobs ignore infected players, and zombies or infected
 * players can infect others by hitting them. Death, quitting or a cure removes the infection, and
 * infected players cannot drink milk. Each handler gets the player's state through Gamer.getGamer,
 * and reads settings from the config on every call, so config reloads take effect at once.
 */
package ru.garvinix.zi.listeners;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import ru.garvinix.zi.Gamer;
import ru.garvinix.zi.Main;

public class SomeListener implements Listener
{
	
	
	
	/**
	 * Turns & in the configured text into §, the colour-code character the client reads; the three
	 * getters below do the same.
	 */
	public String getInfectmsg() 
	{
		return Main.getInstance().getConfig().getString("infected_message").replace('&', '§');
	}
	
	public String getCuremsg() 
	{
		return Main.getInstance().getConfig().getString("cured_message").replace('&', '§');
	}
	
	
	public String getCantUseWhileInfectedmsg()
	{
		return Main.getInstance().getConfig().getString("use_while_infected_message").replace('&', '§');
	}
	
	public String getNoAttackToInfected()
	{
		return Main.getInstance().getConfig().getString("no_attack_to_infected").replace('&', '§');
	}
	
	/**
	 * Used as the potion amplifier, where 0 is level I.
	 */
	public int getSlowLevel() 
	{
		return Main.getInstance().getConfig().getInt("slow_level");
	}
	
	public int getHungerLevel() 
	{
		return Main.getInstance().getConfig().getInt("hunger_level");
	}
	
	
	/**
	 * Infection happens with probability 1 in this value.
	 */
	public int getChance() {
		return Main.getInstance().getConfig().getInt("infection_chance");
	}
	
	public int getSaturationPerDamage()
	{
		return Main.getInstance().getConfig().getInt("saturation_per_damage");
	}
	
	public boolean getChatReplace() 
	{
		return Main.getInstance().getConfig().getBoolean("replace_infected_chat");
	}
	
	/**
	 * Clears the flag and removes both effects added by infectedDamageToPlayer.
	 */
	public void cureInfectedPlayer(Player p) 
	{
		Gamer gamer = Gamer.getGamer(p);
		gamer.infected = false;
		p.removePotionEffect(PotionEffectType.HUNGER);
		p.removePotionEffect(PotionEffectType.SLOW);
		p.sendMessage(getCuremsg());
	}
	
	
	
	/**
	 * Only p and victim are used; victim should be p's Gamer. The loop body runs exactly once.
	 */
	public void infectedDamageToPlayer(Player p, Event e, Gamer victim) 
	{
		Random random = new Random();
		for (int counter = 1; counter<=1 ; counter++) 
		{
			// nextInt gives 0 to chance−1, so infchanse ranges from 1 to chance. With chance 5,
			// the roll hits 1 one time in five (20%). A chance of 0 or less makes nextInt throw
			// IllegalArgumentException.
			int  infchanse = 1 + random.nextInt(getChance());
			if ( infchanse == 1) 
			{
				victim.infected = true;
				p.sendMessage(getInfectmsg());
				// 2000000 ticks keeps the effects on for over a day of play, until
				// cureInfectedPlayer removes them.
				p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 2000000, getHungerLevel()));
				p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 2000000, getSlowLevel()));
			}
		
		}
	}
	
	
	/**
	 * The constructor's put replaces any Gamer already stored for this Player key, so a rejoining
	 * player starts with infected false.
	 */
	@EventHandler
	public void onJoin (PlayerJoinEvent e) 
	{
				// A fresh, healthy Gamer for every player who joins.
				new Gamer(e.getPlayer());
	}
	
		
	@EventHandler
	public void onZombieTarget(EntityTargetEvent e) 
	{
		Entity en = e.getTarget();
		Entity z = e.getEntity();
		if (en != null && en.getType().equals(EntityType.PLAYER)) 
		{
			Player p = (Player) en;
			Gamer gamer = Gamer.getGamer(p);
			// Only zombies, skeletons, spiders and creepers are stopped from targeting infected
			// players.
			if (!z.getType().equals(EntityType.ZOMBIE) && !z.getType().equals(EntityType.SKELETON) && !z.getType().equals(EntityType.SPIDER) && !z.getType().equals(EntityType.CREEPER)) 
			{
				return;
			}
			if (gamer.infected) {
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void  onZombieDamage(EntityDamageByEntityEvent  e) 
	{
		Entity en = e.getEntity();
		Entity z = e.getDamager();
		// Any player who hits a villager gains food, infected or not.
		if (en.getType().equals(EntityType.VILLAGER) && z.getType().equals(EntityType.PLAYER))		
		{
			Player inf = (Player) z;
			inf.setFoodLevel(inf.getFoodLevel() + getSaturationPerDamage());
		}
		
		if (en.getType().equals(EntityType.PLAYER)) 
		{		
			if (z.getType().equals(EntityType.PLAYER)) 
			{
				Player vic = (Player) en;
				Player inf = (Player) z;
				Gamer infected = Gamer.getGamer(inf);
				Gamer victim = Gamer.getGamer(vic);
				// A hit between two infected players is cancelled with a message to both. A hit
				// from an infected player on a healthy one rolls for infection and feeds the
				// attacker.
				if (infected.infected) {
					if (victim.infected) {
						vic.sendMessage(getNoAttackToInfected());
						inf.sendMessage(getNoAttackToInfected());
						e.setCancelled(true);
						return;
					}
					infectedDamageToPlayer(vic, e, victim);
					inf.setFoodLevel(inf.getFoodLevel() + getSaturationPerDamage());
				}
			}
			
			// Hits from these mobs on an infected player are cancelled.
			if (z.getType().equals(EntityType.SKELETON) || z.getType().equals(EntityType.CREEPER) || z.getType().equals(EntityType.SPIDER))  
			{
				Player p = (Player) en;
				Gamer gamer = Gamer.getGamer(p);
				if (gamer.infected) 
				{
					e.setCancelled(true);
					return;
				}
			
			}
			// Zombie hits do no damage to infected players; on healthy players they roll for
			// infection.
			if (z.getType().equals(EntityType.ZOMBIE)) 
			{
				Player p = (Player) en;
				Gamer gamer = Gamer.getGamer(p);
				if (gamer.infected) 
				{
					e.setCancelled(true);
					return;
				}
				infectedDamageToPlayer(p, e, gamer);
				
			}
		}
	}
	
	
	@EventHandler
	public void onPlayerKillInfected(PlayerDeathEvent e) 
	{
		Player p = e.getEntity();
		e.getEntity().getKiller();
		Gamer gamer = Gamer.getGamer(p);
		if (gamer.infected) 
		{
			// Death cures the player, so they respawn healthy.
			cureInfectedPlayer(p);
		}
		
	}
	
	@EventHandler
	public void onPlayerUseSomeItem(PlayerInteractEvent e) 
	{
		Player p = e.getPlayer();
		Gamer gamer = Gamer.getGamer(p);
		// The held item must equal a new one-item milk bucket stack. Blocking it stops milk from
		// clearing the infection effects.
		if ((e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) && e.getItem() != null && e.getItem().equals(new ItemStack(Material.MILK_BUCKET))) 
		{
			if (gamer.infected) 
			{
				p.sendMessage(getCantUseWhileInfectedmsg());
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) 
	{
		Player p = e.getPlayer();
		Gamer gamer = Gamer.getGamer(p);
		// The player is cured before leaving, so they rejoin without the effects.
		if (gamer.infected)
			cureInfectedPlayer(p);
		// Removing the Gamer through the values view also drops its map entry.
		Gamer.getGamers().remove(gamer);
	}
	
	@EventHandler
	public void onChat(PlayerChatEvent e) 
	{
		Player p = e.getPlayer();
		Gamer gamer = Gamer.getGamer(p);
		if (getChatReplace() && gamer.infected) 
		{
			Random random = new Random();
			for (int counter = 1; counter<=1 ; counter++) 
			{
				// Picks 1 to 6 evenly, and the whole message becomes one of six fixed lines.
				int  chat = 1 + random.nextInt(6);
				switch (chat)
				{
					case 1: e.setMessage(e.getMessage().replace(e.getMessage(), "§cHrrrrr")); break;
					case 2: e.setMessage(e.getMessage().replace(e.getMessage(), "§cAhrr")); break;
					case 3: e.setMessage(e.getMessage().replace(e.getMessage(), "§cAhrrrrr hrrr")); break;
					case 4: e.setMessage(e.getMessage().replace(e.getMessage(), "§cMhrr hrrr arrr")); break;
					case 5: e.setMessage(e.getMessage().replace(e.getMessage(), "§cAhhrrarrhrrrrr")); break;
					case 6: e.setMessage(e.getMessage().replace(e.getMessage(), "§cHurrrrhr")); break;
				}						
			}
		}
	}
	
}
