/*
 * A harmful mob effect immobilises its target. Most movement, attack, reach and mining attributes
 * are multiplied down to zero, and knockback resistance is raised by a flat 1. When the effect
 * starts, the entity drops any item it is using and receives the FROZEN attachment as a marker.
 * The attachment is removed again when the effect ends, so its presence tracks whether the effect
 * is active.
 */
package pet.cyan.tourmaline.magic;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.Unit;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import pet.cyan.tourmaline.Tourmaline;
import pet.cyan.tourmaline.registry.TourmalineAttachments;

public class FrozenEffect extends MobEffect {
    public FrozenEffect() {
        super(
                MobEffectCategory.HARMFUL,
                0xABFFFB,
                ParticleTypes.DRIPPING_WATER
        );
        // ADD_MULTIPLIED_TOTAL scales the final value by (1 + amount), so −1 gives ×0. A base
        // movement speed of 0.1 becomes 0.1 × (1 − 1) = 0. Every modifier reuses one id, which
        // works because each one targets a different attribute.
        addAttributeModifier(Attributes.ATTACK_DAMAGE, Tourmaline.id("effect.frozen"), -1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        addAttributeModifier(Attributes.ATTACK_KNOCKBACK, Tourmaline.id("effect.frozen"), -1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        addAttributeModifier(Attributes.ATTACK_SPEED, Tourmaline.id("effect.frozen"), -1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        addAttributeModifier(Attributes.BLOCK_BREAK_SPEED, Tourmaline.id("effect.frozen"), -1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        addAttributeModifier(Attributes.BLOCK_INTERACTION_RANGE, Tourmaline.id("effect.frozen"), -1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        addAttributeModifier(Attributes.BURNING_TIME, Tourmaline.id("effect.frozen"), -1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        addAttributeModifier(Attributes.ENTITY_INTERACTION_RANGE, Tourmaline.id("effect.frozen"), -1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        // ADD_VALUE adds a flat 1 to the base, giving full knockback resistance where the stat
        // starts at 0.
        addAttributeModifier(Attributes.KNOCKBACK_RESISTANCE, Tourmaline.id("effect.frozen"), 1, AttributeModifier.Operation.ADD_VALUE);
        addAttributeModifier(Attributes.EXPLOSION_KNOCKBACK_RESISTANCE, Tourmaline.id("effect.frozen"), 1, AttributeModifier.Operation.ADD_VALUE);
        addAttributeModifier(Attributes.FLYING_SPEED, Tourmaline.id("effect.frozen"), -1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        addAttributeModifier(Attributes.JUMP_STRENGTH, Tourmaline.id("effect.frozen"), -1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        addAttributeModifier(Attributes.MINING_EFFICIENCY, Tourmaline.id("effect.frozen"), -1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        addAttributeModifier(Attributes.MOVEMENT_EFFICIENCY, Tourmaline.id("effect.frozen"), -1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        addAttributeModifier(Attributes.MOVEMENT_SPEED, Tourmaline.id("effect.frozen"), -1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        addAttributeModifier(Attributes.SNEAKING_SPEED, Tourmaline.id("effect.frozen"), -1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        addAttributeModifier(Attributes.STEP_HEIGHT, Tourmaline.id("effect.frozen"), -1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        addAttributeModifier(Attributes.SUBMERGED_MINING_SPEED, Tourmaline.id("effect.frozen"), -1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        addAttributeModifier(Attributes.WATER_MOVEMENT_EFFICIENCY, Tourmaline.id("effect.frozen"), -1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
    }

    @Override
    public void onEffectStarted(LivingEntity mob, int amplifier) {
        // Releasing first interrupts a charge in progress, such as a DaggerItem use, so it cannot
        // finish while the entity is frozen.
        mob.releaseUsingItem();
        // Unit carries no data. Only whether the attachment is present matters.
        mob.setAttached(TourmalineAttachments.FROZEN, Unit.INSTANCE);
        super.onEffectStarted(mob, amplifier);
    }

    @Override
    public void onEffectRemoved(MobEffectInstance effectInstance, LivingEntity entity) {
        entity.removeAttached(TourmalineAttachments.FROZEN);
        super.onEffectRemoved(effectInstance, entity);
    }
}
