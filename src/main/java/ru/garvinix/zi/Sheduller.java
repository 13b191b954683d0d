/*
 * Once a second, sets fire to infected players who stand in daytime with only air above them. The
 * task is only scheduled if burn_in_the_sun is true when startCheckSheduller runs, so changing the
 * config later neither starts nor stops it.
 */
package ru.garvinix.zi;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class Sheduller 
{
	
	
	
	public static boolean getBurnBoolean()
	{
		return Main.getInstance().getConfig().getBoolean("burn_in_the_sun");
	}
	
	public static void startCheckSheduller() 
	{
		if (getBurnBoolean()) 
		{		
			// Delay 0 and period 20 ticks: the first check runs at once, then about once per
			// second.
			Bukkit.getScheduler().runTaskTimer(Main.getInstance(), () -> 
			{ 
				for (Player p : Bukkit.getOnlinePlayers()) 
				{
					Gamer gamer = Gamer.getGamer(p);
					Location  location = p.getLocation(); 
					// Both bounds are exclusive, so world time 0 and anything from 13000 up count
					// as night.
					if (p.getWorld().getTime()>0 && p.getWorld().getTime()<13000 && gamer.infected) 
					{
						// infected players burn in daylight when only air is above them up to y = 255
						double height = 255-location.getY();
						// At y = 64.0, height is 191, so i runs from 0 to 190 and checks blocks at
						// y 65 through 255. The first block that is not air ends the scan without
						// fire.
						for(int i = 0; i<height; i++) 
						{
							location.add(0,1,0);
							if (location.getBlock().getType() != Material.AIR) 
							{
								break;
							}
							
							// Only true on the last step, after every block up to y 255 was air.
							// 60 fire ticks last three seconds, and the task renews them each
							// second.
							if (i>=height-1 &&  location.getBlock().getType() == Material.AIR) 
							{
								gamer.setFireTicks(60);
								break;
							} 
						}
					}
				}	
			},0, 20);
		}
			
	}
}
