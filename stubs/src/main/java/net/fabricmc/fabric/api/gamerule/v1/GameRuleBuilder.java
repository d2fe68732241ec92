// Stand-in for Fabric API: builds and registers a game rule.
package net.fabricmc.fabric.api.gamerule.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRuleCategory;

public class GameRuleBuilder<T> {
	public static final List<GameRule<?>> REGISTERED = new ArrayList<>();
	private final T defaultValue;
	private GameRuleCategory category = GameRuleCategory.MISC;

	private GameRuleBuilder(T defaultValue) {
		this.defaultValue = defaultValue;
	}

	public static GameRuleBuilder<Integer> forInteger(int defaultValue) {
		return new GameRuleBuilder<>(defaultValue);
	}

	public GameRuleBuilder<T> category(GameRuleCategory category) {
		this.category = category;
		return this;
	}

	/**
	 * The minimum is ignored here, unlike Fabric's builder, which enforces it as the rule's lower
	 * bound.
	 */
	public GameRuleBuilder<T> minValue(int minValue) {
		return this;
	}

	public GameRule<T> buildAndRegister(Identifier id) {
		GameRule<T> rule = new GameRule<>(id, category, defaultValue);
		REGISTERED.add(rule);
		return rule;
	}
}
