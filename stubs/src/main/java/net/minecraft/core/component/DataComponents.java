// Stand-in for the game: vanilla data components.
package net.minecraft.core.component;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.component.AttackRange;

public class DataComponents {
	public static final DataComponentType<AttackRange> ATTACK_RANGE = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Identifier.withDefaultNamespace("attack_range"), DataComponentType.<AttackRange>builder().build());
}
