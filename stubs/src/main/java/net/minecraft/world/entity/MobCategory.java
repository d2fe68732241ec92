// Stand-in for the game: spawn categories.
package net.minecraft.world.entity;

public enum MobCategory {
	CREATURE, MISC
}
