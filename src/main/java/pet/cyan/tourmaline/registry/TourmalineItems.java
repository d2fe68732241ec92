/*
 * Creates and registers the mod's items: four plain gems, three upgrade items each marked with its
 * upgrade component, and a wand and a dagger that carry magic costs. Every item goes through
 * register(), which puts the registry key into the settings before constructing the item and then
 * registers it. The work happens in static initializers, and initialize() only forces the class to
 * load.
 */
package pet.cyan.tourmaline.registry;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Unit;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.AttackRange;

import pet.cyan.tourmaline.Tourmaline;
import pet.cyan.tourmaline.magic.DaggerItem;
import pet.cyan.tourmaline.magic.WandItem;

public class TourmalineItems {
	// Gems
	public static final Item RUBELLITE = register("rubellite", Item::new, new Item.Properties());
	public static final Item VERDELITE = register("verdelite", Item::new, new Item.Properties());
	public static final Item INDICOLITE = register("indicolite", Item::new, new Item.Properties());
	public static final Item ACHROITE = register("achroite", Item::new, new Item.Properties());

	// Upgrades
	public static final Item RUBELLITE_FLOWER = register("rubellite_flower", Item::new, new Item.Properties().rarity(Rarity.UNCOMMON).component(TourmalineComponents.HEALTH_UPGRADE, Unit.INSTANCE).stacksTo(8));
	/**
	 * All upgrade items are plain Item instances that stack to 8. The only thing that tells them
	 * apart is the marker component each carries.
	 */
	public static final Item VERDELITE_LEAF = register("verdelite_leaf", Item::new, new Item.Properties().rarity(Rarity.UNCOMMON).component(TourmalineComponents.HUNGER_UPGRADE, Unit.INSTANCE).stacksTo(8));
	public static final Item INDICOLITE_MUSHROOM = register("indicolite_mushroom", Item::new, new Item.Properties().rarity(Rarity.UNCOMMON).component(TourmalineComponents.MAGIC_UPGRADE, Unit.INSTANCE).stacksTo(8));

	// Magic
	public static final WandItem MAGIC_WAND = register("magic_wand", WandItem::new, new Item.Properties().stacksTo(1).component(TourmalineComponents.MAGIC_COST, 1));
	/**
	 * Costs 6 magic against the wand's 1. The ATTACK_RANGE component replaces the default reach
	 * for this item.
	 */
	public static final DaggerItem MAGIC_DAGGER = register("magic_dagger", DaggerItem::new, new Item.Properties().stacksTo(1).component(TourmalineComponents.MAGIC_COST, 6).component(DataComponents.ATTACK_RANGE, new AttackRange(0.0F, 4.0F, 0.0F, 5.0F, 0.3F, 1.0F)));

	public static void initialize() {

	}

	/**
	 * The key is set on the settings before the factory runs, so the item is constructed already
	 * carrying its id.
	 */
	public static <T extends Item> T register(String name, Function<Item.Properties, T> itemFactory, Item.Properties settings) {
		ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, Tourmaline.id(name));
		T item = itemFactory.apply(settings.setId(itemKey));

		// The registered instance is the one returned, with its concrete type kept.
		Registry.register(BuiltInRegistries.ITEM, itemKey, item);

		return item;
	}
}
