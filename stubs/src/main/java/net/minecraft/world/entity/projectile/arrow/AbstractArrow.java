// Stand-in for the game: an arrow that flies by its velocity less gravity and hits blocks and entities.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
	protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
		super(type, level);
	}

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level, ItemStack pickupItem, ItemStack firedFromWeapon) {
		this(type, level);
		setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
		setOwner(owner);
	}

	protected abstract ItemStack getDefaultPickupItem();

	protected double getDefaultGravity() {
		return 0.05;
	}

	@Override
	public void tick() {
		super.tick();
		Vec3 from = position(), motion = getDeltaMovement();
		int steps = Math.max(1, Mth.ceil(motion.length() * 4));
		for (int i = 1; i <= steps; i++) {
			Vec3 at = from.add(motion.scale((double) i / steps));
			BlockPos pos = BlockPos.containing(at.x(), at.y(), at.z());
			if (!level().getBlockState(pos).isAir()) {
				setPos(at);
				// The hit face is always UP here, and the hit is found by sampling points along
				// the path rather than by the game's ray clip.
				onHitBlock(new BlockHitResult(at, Direction.UP, pos, false));
				return;
			}
		}
		for (Entity target : level().getEntitiesOfClass(Entity.class, getBoundingBox().expandTowards(motion), e -> e != this && e != getOwner())) {
			if (!isRemoved()) onHitEntity(new EntityHitResult(target));
		}
		setPos(from.add(motion));
		setDeltaMovement(motion.scale(0.99).add(0, -getDefaultGravity(), 0));
	}

	@Override
	protected void onHitBlock(BlockHitResult result) {
		setDeltaMovement(Vec3.ZERO);
	}

	@Override
	protected void onHitEntity(EntityHitResult result) {
		// Lowers health directly by ceil(speed × 2), skipping the game's damage source, armour and
		// invulnerability handling, and discards the arrow after any entity hit.
		if (result.getEntity() instanceof LivingEntity living) living.setHealth(living.getHealth() - Mth.ceil(getDeltaMovement().length() * 2.0));
		discard();
	}
}
