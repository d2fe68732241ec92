// Stand-in for the game: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class SoundEvents {
	public static final SoundEvent BEACON_ACTIVATE = sound("block.beacon.activate");
	public static final SoundEvent BEACON_DEACTIVATE = sound("block.beacon.deactivate");
	public static final SoundEvent RESPAWN_ANCHOR_CHARGE = sound("block.respawn_anchor.charge");
	public static final SoundEvent AMETHYST_BLOCK_PLACE = sound("block.amethyst_block.place");
	public static final SoundEvent WIND_CHARGE_THROW = sound("entity.wind_charge.throw");
	public static final Holder<SoundEvent> ARMOR_EQUIP_WOLF = Holder.direct(sound("item.armor.equip_wolf"));
	public static final Holder<SoundEvent> GENERIC_EAT = Holder.direct(sound("entity.generic.eat"));

	/**
	 * These sounds are not registered, unlike the game's; the holders here are direct, not
	 * registry references.
	 */
	private static SoundEvent sound(String path) {
		return new SoundEvent(Identifier.withDefaultNamespace(path));
	}
}
