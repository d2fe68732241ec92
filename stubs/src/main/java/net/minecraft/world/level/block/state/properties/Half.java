// Stand-in for the game: the half a stair sits in.
package net.minecraft.world.level.block.state.properties;

public enum Half {
	BOTTOM, TOP
}
