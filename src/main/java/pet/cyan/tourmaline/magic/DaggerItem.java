/*
 * A dagger item casts a short-range freezing sweep, unless the other hand holds the magic wand.
 * With the wand in the other hand, use hands off to WandItem.shootIceBolt instead. Otherwise use
 * starts a 20-tick bow-style charge, gated by MagicHelper.canCast, and finishUsingItem runs when
 * the charge completes. There, a successful MagicHelper.cast on the server freezes every
 * attackable living entity either touching the player or inside a narrow horizontal cone within
 * attack reach.
 */
package pet.cyan.tourmaline.magic;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import pet.cyan.tourmaline.registry.TourmalineItems;

public class DaggerItem extends Item {
    public DaggerItem(Properties  properties) {
        super(properties);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack itemStack, Level level, LivingEntity user) {
        if(user instanceof Player player) {
            // cast runs on both client and server. Only the server goes on to select targets.
            if(MagicHelper.cast(player, itemStack))
                if(!level.isClientSide()) { //server
                    Vec3 pos = player.getPosition(0);
                    Vec3 view = player.getHeadLookAngle().normalize();
                    // Vertical look is dropped so the cone test below compares only horizontal
                    // directions.
                    Vec2 horizontalView = new Vec2((float) view.x(), (float) view.z()).normalized();
                    float range = player.getAttackRangeWith(itemStack).maxReach();
                    // The search box is centred at the player's mid-height, measures 2 × range
                    // across in X and Z, and is twice the player's height tall. The predicate then
                    // narrows it down.
                    List<LivingEntity> entities = level.getEntitiesOfClass(LivingEntity.class,
                            AABB.ofSize(pos.add(0, player.getBbHeight()/2, 0), range*2, player.getBbHeight()*2, range*2),
                            entity -> player.canAttack(entity) &&
                                    entity != player && (
                                    //touching
                                    player.closerThan(entity, 1) ||
                                            //reachable and in front
                                            player.isWithinAttackRange(itemStack, entity.getBoundingBox(), 1) && entity.getPosition(0).closerThan(pos, range, player.getBbHeight()) &&
                                                    new Vec2((float) (entity.getX() - player.getX()), (float) (entity.getZ() - player.getZ())).normalized().dot(horizontalView) > 0.93 /* ~ 21 deg */
                            )
                    );
                    for(LivingEntity entity : entities) {
                        MagicHelper.applyFrozen(entity, player);
                    }
                }
        }
        return super.finishUsingItem(itemStack, level, user);
    }

    @Override
    public int getUseDuration(ItemStack itemStack, LivingEntity user) {
        // This many ticks of holding use pass before finishUsingItem fires.
        return 20;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // The wand check is made against the opposite hand, so the dagger works from either hand.
        InteractionHand otherHand = (hand == InteractionHand.MAIN_HAND) ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        if(player.getItemInHand(otherHand).is(TourmalineItems.MAGIC_WAND)) {
            return WandItem.shootIceBolt(level, player, otherHand, hand);
        }
        else if (MagicHelper.canCast(player)) {
            // CONSUME only starts the charge. The effect comes later from finishUsingItem.
            player.startUsingItem(hand);
            return InteractionResult.CONSUME;
        }
        return InteractionResult.FAIL;
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack itemStack) {
        return ItemUseAnimation.BOW;
    }
}
