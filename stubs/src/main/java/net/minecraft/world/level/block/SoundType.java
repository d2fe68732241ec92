// Stand-in for the game: block sound sets.
package net.minecraft.world.level.block;

public enum SoundType {
	STONE, AMETHYST
}
