/*
 * Fires a firebolt from the wand, or an icebolt when a magic dagger is in the other hand, paying
 * magic points first through MagicHelper. Projectiles spawn only on the server, along the player's
 * look direction with speed 2 and inaccuracy 1.
 */
package pet.cyan.tourmaline.magic;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import pet.cyan.tourmaline.registry.TourmalineAttachments;
import pet.cyan.tourmaline.registry.TourmalineComponents;
import pet.cyan.tourmaline.registry.TourmalineItems;

public class WandItem extends Item {
    public WandItem(Properties properties) {
        super(properties);
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        InteractionHand otherHand = (hand == InteractionHand.MAIN_HAND) ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        if (player.getItemInHand(otherHand).is(TourmalineItems.MAGIC_DAGGER)) {
            return shootIceBolt(level, player, hand, otherHand);
        }

        // The server check comes first, so points are spent only on the server; the client and a
        // failed cast both return CONSUME.
        if (level instanceof ServerLevel serverLevel && MagicHelper.cast(player, hand)) {
            ItemStack thisItem = player.getItemInHand(hand);
            Vec3 looking = player.getHeadLookAngle();
            Projectile.spawnProjectileUsingShoot(new FireboltEntity(player, level, thisItem), serverLevel, ItemStack.EMPTY, looking.x(), looking.y(), looking.z(), 2, 1);
            return InteractionResult.SUCCESS_SERVER;
        }

        return InteractionResult.CONSUME;
    }

    public static InteractionResult shootIceBolt(Level level, Player player, InteractionHand wandHand, InteractionHand daggerHand) {
        if (level instanceof ServerLevel serverLevel) {
            ItemStack wandItem = player.getItemInHand(wandHand);
            ItemStack daggerItem = player.getItemInHand(daggerHand);
            int wandCost = wandItem.get(TourmalineComponents.MAGIC_COST);
            // The multiplication happens before the division: a dagger cost of 10 gives 20 / 3 =
            // 6.
            int daggerCost = daggerItem.get(TourmalineComponents.MAGIC_COST) * 2/3;

            // Players with the speedrunner attachment pay the cheaper of the two costs and
            // everyone else the dearer, so wand 5 with dagger 6 costs 5 or 6.
            if (player.hasAttached(TourmalineAttachments.SPEEDRUNNER)) {
                boolean wandCheaper = wandCost < daggerCost;
                if (!MagicHelper.cast(player, wandCheaper ? wandCost : daggerCost)) return InteractionResult.CONSUME;
            }
            else if (!MagicHelper.cast(player, Math.max(wandCost, daggerCost))) return InteractionResult.CONSUME;

            Vec3 looking = player.getHeadLookAngle();
            // The icebolt gets the wand's stack, not the dagger's.
            Projectile.spawnProjectileUsingShoot(new IceboltEntity(player, level, wandItem), serverLevel, ItemStack.EMPTY, looking.x(), looking.y(), looking.z(), 2, 1);
            return InteractionResult.SUCCESS_SERVER;
        }

        return InteractionResult.CONSUME;
    }
}
