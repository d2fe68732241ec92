/*
 * Defines two ranged entity attributes when the class loads, each defaulting to 20 and clamped to
 * the range 1 to 1024; initialize() is empty and only triggers that load.
 */
package pet.cyan.tourmaline.registry;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;

import pet.cyan.tourmaline.Tourmaline;

public class TourmalineAttributes {
	public static void initialize() {}

	private static Holder<Attribute> register(String name, double defaultValue, double minValue, double maxValue, boolean syncedWithClient) {
		Identifier id = Tourmaline.id(name);
		// The translation key is derived from the namespaced id.
		Attribute entityAttribute = new RangedAttribute(id.toLanguageKey(), defaultValue, minValue, maxValue).setSyncable(syncedWithClient);
		// Returning the Holder lets callers pass the attribute where vanilla expects attribute
		// holders.
		return Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE, id, entityAttribute);
	}

	public static final Holder<Attribute> MAX_FOOD = register("max_food", 20.0D, 1.0D, 1024.0D, true);
	public static final Holder<Attribute> MAX_MAGIC = register("max_magic", 20.0D, 1.0D, 1024.0D, true);
}
