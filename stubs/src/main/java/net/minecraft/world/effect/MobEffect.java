// Stand-in for the game: a status effect and the attribute modifiers it applies while it lasts.
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attribute;

public class MobEffect {
	private final List<Object[]> modifiers = new ArrayList<>();

	/**
	 * Category, colour and particle are dropped here; the game's effect keeps them.
	 */
	protected MobEffect(MobEffectCategory category, int color, ParticleOptions particle) {}

	public MobEffect addAttributeModifier(Holder<Attribute> attribute, Identifier id, double amount, AttributeModifier.Operation operation) {
		modifiers.add(new Object[]{attribute, new AttributeModifier(id, amount, operation)});
		return this;
	}

	/**
	 * Amounts go on unscaled; the game multiplies each by the amplifier plus one.
	 */
	@SuppressWarnings("unchecked")
	public void addAttributeModifiers(LivingEntity entity) {
		for (Object[] entry : modifiers) {
			AttributeInstance instance = entity.getAttribute((Holder<Attribute>) entry[0]);
			if (instance != null) instance.addTransientModifier((AttributeModifier) entry[1]);
		}
	}

	@SuppressWarnings("unchecked")
	public void removeAttributeModifiers(LivingEntity entity) {
		for (Object[] entry : modifiers) {
			AttributeInstance instance = entity.getAttribute((Holder<Attribute>) entry[0]);
			if (instance != null) instance.removeModifier(((AttributeModifier) entry[1]).id());
		}
	}

	public void onEffectStarted(LivingEntity entity, int amplifier) {}

	public void onEffectRemoved(MobEffectInstance effectInstance, LivingEntity entity) {}

	public String getDescriptionId() {
		return BuiltInRegistries.MOB_EFFECT.getKey(this).toLanguageKey("effect");
	}
}
