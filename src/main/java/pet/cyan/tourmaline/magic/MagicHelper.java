/*
 * Tracks each player's magic points in an entity attachment, capped by the max-magic attribute,
 * freezes entities together with what they ride and carry, and applies stat upgrades from items.
 * The three cast overloads all lead into the integer-cost version, which spends points. Refill and
 * resetToMax restore points up to the attribute's current value, truncated to an int. Freezing
 * climbs the vehicle chain recursively, then covers the target's direct passengers. Upgrades work
 * only on the server beside a powerful checkpoint, and each use adds 4 to a permanent attribute
 * modifier.
 */
package pet.cyan.tourmaline.magic;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import pet.cyan.tourmaline.Tourmaline;
import pet.cyan.tourmaline.checkpoint.CheckpointBlockEntity;
import pet.cyan.tourmaline.registry.TourmalineAttachments;
import pet.cyan.tourmaline.registry.TourmalineAttributes;
import pet.cyan.tourmaline.registry.TourmalineComponents;
import pet.cyan.tourmaline.registry.TourmalineGameRules;
import pet.cyan.tourmaline.registry.TourmalineMobEffects;

public class MagicHelper {
    /**
     * The attachment is created with its registered default if absent, so a missing value is never
     * read here; any positive balance counts, whatever the spell costs.
     */
    public static boolean canCast(Player player) {
        return player.getAttachedOrCreate(TourmalineAttachments.MAGIC_POINTS) > 0;
    }

    public static boolean cast(Player player, InteractionHand hand) {
        return cast(player, player.getItemInHand(hand).get(TourmalineComponents.MAGIC_COST));
    }

    public static boolean cast(Player player, ItemStack stack) {
        return cast(player, stack.get(TourmalineComponents.MAGIC_COST));
    }

    /**
     * Only a positive balance is required, not one that covers the cost, and the result is clamped
     * at zero: with 3 points a cost of 5 still succeeds and leaves 0. Nothing is spent and false
     * is returned only when the balance is already 0.
     */
    public static boolean cast(Player player, int cost) {
        if (canCast(player)) {
            player.setAttached(TourmalineAttachments.MAGIC_POINTS,
                    Math.max(0, player.getAttachedOrElse(TourmalineAttachments.MAGIC_POINTS, (int) player.getAttributeValue(TourmalineAttributes.MAX_MAGIC)) - cost));
            return true;
        }
        return false;
    }

    /**
     * Adds the amount but never goes above the current max, and a missing attachment counts as
     * full; with max 20 and 18 points, refilling 5 gives min(23, 20) = 20.
     */
    public static void refill(Player player, int amount) {
        int max = (int) player.getAttributeValue(TourmalineAttributes.MAX_MAGIC);
        player.setAttached(TourmalineAttachments.MAGIC_POINTS,
                Math.min(player.getAttachedOrElse(TourmalineAttachments.MAGIC_POINTS, max) + amount, max));
    }

    public static void resetToMax(Player player) {
        player.setAttached(TourmalineAttachments.MAGIC_POINTS, (int) player.getAttributeValue(TourmalineAttributes.MAX_MAGIC));
    }

    /**
     * Freezes the entity if it is living and can freeze, then recurses into whatever it rides, so
     * a rider on a horse on a boat freezes all three; an entity that is not living is skipped, but
     * the climb goes on past it.
     */
    private static void applyFrozenThenVehicles(Entity applyTo, int duration, Entity source) {
        if (applyTo instanceof LivingEntity living && living.canFreeze()) {
            living.addEffect(new MobEffectInstance(TourmalineMobEffects.FROZEN, duration), source);
        }

        Entity vehicle = applyTo.getVehicle();
        if (vehicle != null) {
            applyFrozenThenVehicles(vehicle, duration, source);
        }
    }

    // Duration scales inversely with the target's max health
    public static void applyFrozen(LivingEntity applyTo, Entity source) {
        // Duration in ticks is 1000 divided by max health, truncated: 20 health gives 50 ticks, 40
        // gives 25.
        applyFrozen(applyTo, (int) (1000d / applyTo.getMaxHealth()), source);
    }

    // Freezes the target, every vehicle below it, and its direct passengers
    public static void applyFrozen(LivingEntity applyTo, int duration, Entity source) {
        applyFrozenThenVehicles(applyTo, duration, source);

        // Only riders sitting directly on the target are reached, not riders of those riders.
        applyTo.getPassengers().forEach(entity -> {
            if (entity instanceof LivingEntity living && living.canFreeze()) {
                living.addEffect(new MobEffectInstance(TourmalineMobEffects.FROZEN, duration), source);
            }
        });
    }

    public static boolean upgrade(Player player, ItemStack stack) {
        // On the client nothing happens and false is returned, so the stack is kept there.
        if (player.level() instanceof ServerLevel level) {
            var checkpoint = CheckpointBlockEntity.isNearbyPowerfulCheckpoint(player);
            // The three upgrade components below are checked independently, so one stack carrying
            // several can apply them all in one use; the stack is consumed once if at least one
            // applied.
            if (checkpoint != null) {
                boolean successful = false;
                if (stack.has(TourmalineComponents.HEALTH_UPGRADE)) {
                    AttributeModifier healthUp = player.getAttribute(Attributes.MAX_HEALTH).getModifier(Tourmaline.MAX_HEALTH_UPGRADE);
                    if (healthUp == null) {
                        // With no upgrade taken yet, a zero-amount modifier is built only so the
                        // count below reads 0; that object itself is never added.
                        healthUp = new AttributeModifier(Tourmaline.MAX_HEALTH_UPGRADE, 0, AttributeModifier.Operation.ADD_VALUE);
                    }
                    // Each upgrade adds 4, so amount / 4 is the number already taken, with the
                    // cast applied before the division. With 8 added and a game-rule limit of 3, 2
                    // < 3 passes and the modifier becomes 12; at 12, 3 < 3 fails.
                    if ((int) healthUp.amount() / 4 < level.getGameRules().get(TourmalineGameRules.MAX_HEALTH_UPGRADES)) {
                        successful = true;
                        // Replacing the modifier under the same id keeps a single growing modifier
                        // instead of stacking new ones.
                        player.getAttribute(Attributes.MAX_HEALTH)
                                .addOrReplacePermanentModifier(
                                        new AttributeModifier(Tourmaline.MAX_HEALTH_UPGRADE, healthUp.amount() + 4.0d, AttributeModifier.Operation.ADD_VALUE)
                                );
                        // A null player argument plays the sound for every nearby client,
                        // including the upgrading player.
                        player.level().playSound(null, player, SoundEvents.ARMOR_EQUIP_WOLF.value(), SoundSource.PLAYERS, 1, 1);
                    }
                }
                if (stack.has(TourmalineComponents.HUNGER_UPGRADE)) {
                    AttributeModifier hungerUp = player.getAttribute(TourmalineAttributes.MAX_FOOD).getModifier(Tourmaline.MAX_FOOD_UPGRADE);
                    if (hungerUp == null) {
                        hungerUp = new AttributeModifier(Tourmaline.MAX_FOOD_UPGRADE, 0, AttributeModifier.Operation.ADD_VALUE);
                    }
                    if ((int) hungerUp.amount() / 4 < level.getGameRules().get(TourmalineGameRules.MAX_FOOD_UPGRADES)) {
                        successful = true;
                        player.getAttribute(TourmalineAttributes.MAX_FOOD)
                                .addOrReplacePermanentModifier(
                                        new AttributeModifier(Tourmaline.MAX_FOOD_UPGRADE, hungerUp.amount() + 4.0d, AttributeModifier.Operation.ADD_VALUE)
                                );
                        player.level().playSound(null, player, SoundEvents.GENERIC_EAT.value(), SoundSource.PLAYERS, 1, 1);
                    }
                }
                if (stack.has(TourmalineComponents.MAGIC_UPGRADE)) {
                    AttributeModifier magicUp = player.getAttribute(TourmalineAttributes.MAX_MAGIC).getModifier(Tourmaline.MAX_MAGIC_UPGRADE);
                    if (magicUp == null) {
                        magicUp = new AttributeModifier(Tourmaline.MAX_MAGIC_UPGRADE, 0, AttributeModifier.Operation.ADD_VALUE);
                    }
                    if ((int) magicUp.amount() / 4 < level.getGameRules().get(TourmalineGameRules.MAX_MAGIC_UPGRADES)) {
                        successful = true;
                        player.getAttribute(TourmalineAttributes.MAX_MAGIC)
                                .addOrReplacePermanentModifier(
                                        new AttributeModifier(Tourmaline.MAX_MAGIC_UPGRADE, magicUp.amount() + 4.0d, AttributeModifier.Operation.ADD_VALUE)
                                );
                        player.level().playSound(null, player, SoundEvents.WIND_CHARGE_THROW, SoundSource.PLAYERS, 1, 1);
                    }
                }
                // False is returned with nothing consumed when every upgrade on the stack is at
                // its limit or the stack has none.
                if (successful) {
                    stack.consume(1, player);
                    return true;
                }
            }
        }
        return false;
    }
}
