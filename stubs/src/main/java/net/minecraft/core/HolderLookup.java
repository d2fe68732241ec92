// Stand-in for the game: registry lookups handed to serialisation.
package net.minecraft.core;

public interface HolderLookup {
	interface Provider {}
}
