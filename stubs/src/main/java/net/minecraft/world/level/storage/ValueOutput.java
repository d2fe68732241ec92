// Stand-in for the game: writes saved data into a tag.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

public class ValueOutput {
	private final CompoundTag tag;

	public ValueOutput(CompoundTag tag) {
		this.tag = tag;
	}

	public void putInt(String key, int value) { tag.values.put(key, value); }
	public void putString(String key, String value) { tag.values.put(key, value); }
	/**
	 * Keeps a Boolean, while the game writes a byte tag.
	 */
	public void putBoolean(String key, boolean value) { tag.values.put(key, value); }
	public void putByteArray(String key, byte[] value) { tag.values.put(key, value.clone()); }
}
