/*
 * Registers the two bolt entity types from static field initializers. Each goes through register,
 * which makes an ENTITY_TYPE key from Tourmaline.id of the name and registers the built type under
 * that key.
 */
package pet.cyan.tourmaline.registry;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

import pet.cyan.tourmaline.Tourmaline;
import pet.cyan.tourmaline.magic.FireboltEntity;
import pet.cyan.tourmaline.magic.IceboltEntity;

/**
 * Entity types for the bolts. Each is registered when the class loads.
 */
public class TourmalineEntities {
	/**
	 * Both bolts use MobCategory.MISC and a 0.5 by 0.5 hitbox.
	 */
	public static final EntityType<FireboltEntity> FIRE_BOLT = register("fire_bolt", EntityType.Builder.<FireboltEntity>of(FireboltEntity::new, MobCategory.MISC).sized(0.5F, 0.5F));
	public static final EntityType<IceboltEntity> ICE_BOLT = register("ice_bolt", EntityType.Builder.<IceboltEntity>of(IceboltEntity::new, MobCategory.MISC).sized(0.5F, 0.5F));

	/**
	 * Calling this static method initializes the class, which runs the two registrations above.
	 * Later calls do nothing.
	 */
	public static void initialize() {

	}

	public static <T extends Entity> EntityType<T> register(String name, EntityType.Builder<T> builder) {
		// The key is made first because build takes it. The same key is then used to register, so
		// the type and its registry entry share one id, such as Tourmaline.id("ice_bolt").
		ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Tourmaline.id(name));
		return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
	}
}
