// Stand-in for the game: a player's food level and saturation, capped at the vanilla 20.
package net.minecraft.world.food;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;

public class FoodData {
	private int foodLevel = 20;
	private float saturationLevel = 5.0F;

	public void add(int food, float saturation) {
		foodLevel = Mth.clamp(food + foodLevel, 0, 20);
		saturationLevel = Mth.clamp(saturation + saturationLevel, 0.0F, (float) foodLevel);
	}

	public void eat(int nutrition, float saturationModifier) {
		add(nutrition, nutrition * saturationModifier * 2.0F);
	}

	/**
	 * Empty here; the game's tick drains food through exhaustion, heals the player and starves
	 * them.
	 */
	public void tick(ServerPlayer player) {}

	public boolean needsFood() {
		return foodLevel < 20;
	}

	public int getFoodLevel() { return foodLevel; }
	public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
	public float getSaturationLevel() { return saturationLevel; }
	public void setSaturation(float saturationLevel) { this.saturationLevel = saturationLevel; }
}
