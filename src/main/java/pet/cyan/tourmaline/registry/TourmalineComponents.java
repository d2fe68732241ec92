/*
 * Registers four item data component types: an integer magic cost and three valueless markers for
 * health, hunger and magic upgrades. Each type is saved with the item stack and synced to clients.
 * The markers carry only Unit, so what they convey is whether a stack has the component at all.
 */
package pet.cyan.tourmaline.registry;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.util.Unit;

import pet.cyan.tourmaline.Tourmaline;

public class TourmalineComponents {
	/**
	 * Stored as a plain int with no range check here, so zero or negative costs are kept as given.
	 */
	public static final DataComponentType<Integer> MAGIC_COST = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Tourmaline.id("magic_cost"),
		DataComponentType.<Integer>builder().persistent(Codec.INT).networkSynchronized(ByteBufCodecs.INT).build());

	public static final DataComponentType<Unit> HEALTH_UPGRADE = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Tourmaline.id("health_upgrade"),
		DataComponentType.<Unit>builder().persistent(Unit.CODEC).networkSynchronized(Unit.STREAM_CODEC).build());

	public static final DataComponentType<Unit> HUNGER_UPGRADE = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Tourmaline.id("hunger_upgrade"),
		DataComponentType.<Unit>builder().persistent(Unit.CODEC).networkSynchronized(Unit.STREAM_CODEC).build());

	public static final DataComponentType<Unit> MAGIC_UPGRADE = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Tourmaline.id("magic_upgrade"),
		DataComponentType.<Unit>builder().persistent(Unit.CODEC).networkSynchronized(Unit.STREAM_CODEC).build());

	/**
	 * Empty; calling it loads the class and runs the registrations above.
	 */
	public static void initialize() {

	}
}
