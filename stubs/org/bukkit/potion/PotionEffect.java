// Stand-in for Bukkit's PotionEffect.
package org.bukkit.potion;

public class PotionEffect
{
	private final PotionEffectType type;
	private final int amplifier;

	/**
	 * Duration is ignored and not kept.
	 */
	public PotionEffect(PotionEffectType type, int duration, int amplifier)
	{
		this.type = type;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() { return type; }
	public String toString() { return type + " " + amplifier; }
}
