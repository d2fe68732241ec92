// Stand-in for the game: reads saved data from a tag.
package net.minecraft.world.level.storage;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;

public class ValueInput {
	private final CompoundTag tag;

	public ValueInput(CompoundTag tag) {
		this.tag = tag;
	}

	/**
	 * Needs the exact boxed type, while the game converts any numeric tag.
	 */
	public int getIntOr(String key, int fallback) { return tag.values.get(key) instanceof Integer i ? i : fallback; }
	public String getStringOr(String key, String fallback) { return tag.values.get(key) instanceof String s ? s : fallback; }
	public boolean getBooleanOr(String key, boolean fallback) { return tag.values.get(key) instanceof Boolean b ? b : fallback; }
	public Optional<byte[]> getOptionalByteArray(String key) { return tag.values.get(key) instanceof byte[] b ? Optional.of(b.clone()) : Optional.empty(); }
}
