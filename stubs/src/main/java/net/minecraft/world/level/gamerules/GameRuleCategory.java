// Stand-in for the game: game rule categories.
package net.minecraft.world.level.gamerules;

public enum GameRuleCategory {
	PLAYER, MISC
}
