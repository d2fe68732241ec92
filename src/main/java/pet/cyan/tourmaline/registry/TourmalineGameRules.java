/*
 * Registers three integer game rules in the player category, one each for health, food and magic
 * upgrades. Each defaults to 5, with a minimum of 0 and no maximum set here.
 */
package pet.cyan.tourmaline.registry;

import net.fabricmc.fabric.api.gamerule.v1.GameRuleBuilder;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRuleCategory;

import pet.cyan.tourmaline.Tourmaline;

public class TourmalineGameRules {
	/**
	 * The rule ids are the short forms such as max_health_up, not the field names.
	 */
	public static final GameRule<Integer> MAX_HEALTH_UPGRADES = GameRuleBuilder.forInteger(5).category(GameRuleCategory.PLAYER).minValue(0).buildAndRegister(Tourmaline.id("max_health_up"));
	public static final GameRule<Integer> MAX_FOOD_UPGRADES = GameRuleBuilder.forInteger(5).category(GameRuleCategory.PLAYER).minValue(0).buildAndRegister(Tourmaline.id("max_food_up"));
	public static final GameRule<Integer> MAX_MAGIC_UPGRADES = GameRuleBuilder.forInteger(5).category(GameRuleCategory.PLAYER).minValue(0).buildAndRegister(Tourmaline.id("max_magic_up"));
	public static void initialize() {

	}
}
