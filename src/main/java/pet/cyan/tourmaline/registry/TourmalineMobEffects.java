package pet.cyan.tourmaline.registry;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;

import pet.cyan.tourmaline.Tourmaline;
import pet.cyan.tourmaline.magic.FrozenEffect;

/**
 * The frozen effect is registered as a Holder, which is the form effect instances take.
 */
public class TourmalineMobEffects {
	public static final Holder<MobEffect> FROZEN = Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, Tourmaline.id("frozen"), new FrozenEffect());

	public static void initialize() {

	}
}
