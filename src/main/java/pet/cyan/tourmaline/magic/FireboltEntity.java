/*
 * A gravity-free arrow-based projectile disappears on hitting a block or after a fixed number of
 * ticks. It yields no pickup item, and entity hits fall through to AbstractArrow's own handling.
 * Its lifetime counter is saved and loaded, so a bolt reloaded from disk resumes its countdown
 * rather than restarting.
 */
package pet.cyan.tourmaline.magic;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.BlockHitResult;

import pet.cyan.tourmaline.registry.TourmalineEntities;

public class FireboltEntity extends AbstractArrow {
    private int aliveFor = 0;
    /**
     * This constructor takes the entity type as a parameter so subclasses such as IceboltEntity
     * can register their own type.
     */
    public FireboltEntity(EntityType<? extends AbstractArrow> entityType, LivingEntity mob, Level level, ItemStack firedFromWeapon) {
        super(entityType, mob, level, ItemStack.EMPTY, firedFromWeapon);
    }

    public FireboltEntity(LivingEntity mob, Level level, ItemStack firedFromWeapon) {
        super(TourmalineEntities.FIRE_BOLT, mob, level, ItemStack.EMPTY, firedFromWeapon);
    }

    public FireboltEntity(EntityType<? extends FireboltEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        this.discard();
    }

    @Override
    protected ItemStack getDefaultPickupItem() {
        return ItemStack.EMPTY;
    }

    @Override
    protected double getDefaultGravity() {
        return 0d;
    }

    /**
     * The counter rises before super.tick, so the bolt still moves on its last tick. With the
     * check at > 10, it is discarded at the end of its 11th tick.
     */
    @Override
    public void tick() {
        aliveFor++;
        super.tick();
        if(aliveFor > 10) {
            this.discard();
        }
    }

    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putInt("aliveFor", aliveFor);
    }

    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // A missing key yields 0, giving the bolt a full lifetime.
        aliveFor = input.getIntOr("aliveFor", 0);
    }
}
