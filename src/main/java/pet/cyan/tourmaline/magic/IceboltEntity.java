/*
 * An ice variant of the firebolt keeps the parent's lifetime, gravity and block-hit behaviour but
 * replaces entity hits with freezing. Because onHitEntity does not call super, a hit deals no
 * arrow damage.
 */
package pet.cyan.tourmaline.magic;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import pet.cyan.tourmaline.registry.TourmalineEntities;

public class IceboltEntity extends FireboltEntity {
    public IceboltEntity(LivingEntity mob, Level level, ItemStack firedFromWeapon) {
        super(TourmalineEntities.ICE_BOLT, mob, level, firedFromWeapon);
    }

    public IceboltEntity(EntityType<? extends IceboltEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        if(result.getEntity() instanceof LivingEntity entity) {
            if(entity.canFreeze() && entity.isAttackable()) {
                // The bolt's owner is passed as the freezer, so the effect is credited to whoever
                // fired it.
                MagicHelper.applyFrozen(entity, this.getOwner());
            }
        }
    }
}
