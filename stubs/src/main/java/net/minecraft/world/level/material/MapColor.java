// Stand-in for the game: map colours.
package net.minecraft.world.level.material;

public enum MapColor {
	STONE, CRIMSON_STEM, PLANT, LAPIS, WOOL
}
