/*
 * Supplies a conditional item-model property that is true only when a stack carries at least one
 * of the three upgrade components and its holder is a player near a powerful checkpoint. The codec
 * is a unit codec, so the property has no fields and every instance behaves the same.
 */
package pet.cyan.tourmaline.client.checkpoint;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperty;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

import pet.cyan.tourmaline.checkpoint.CheckpointBlockEntity;
import pet.cyan.tourmaline.registry.TourmalineComponents;

public record UpgradingItemRenderer() implements ConditionalItemModelProperty {
    public static final MapCodec<UpgradingItemRenderer> MAP_CODEC = MapCodec.unit(new UpgradingItemRenderer());

    @Override
    public boolean get(ItemStack itemStack, @Nullable ClientLevel level, @Nullable LivingEntity owner, int seed, ItemDisplayContext displayContext) {
        // The component checks run first, so the checkpoint lookup happens only for upgrade items.
        // A null owner, a non-player owner or a null lookup result all give false.
        return (
            itemStack.has(TourmalineComponents.HEALTH_UPGRADE) ||
                itemStack.has(TourmalineComponents.HUNGER_UPGRADE) ||
                itemStack.has(TourmalineComponents.MAGIC_UPGRADE)
        ) && owner instanceof Player player && CheckpointBlockEntity.isNearbyPowerfulCheckpoint(player) != null;
    }

    @Override
    public MapCodec<? extends ConditionalItemModelProperty> type() {
        return MAP_CODEC;
    }
}
