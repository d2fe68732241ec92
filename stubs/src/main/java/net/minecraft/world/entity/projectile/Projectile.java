// Stand-in for the game: a projectile with an owner, shot along a direction.
package net.minecraft.world.entity.projectile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
	private Entity owner;

	protected Projectile(EntityType<? extends Projectile> type, Level level) {
		super(type, level);
	}

	public Entity getOwner() { return owner; }
	public void setOwner(Entity owner) { this.owner = owner; }

	public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
		double spread = 0.0075 * inaccuracy;
		Vec3 direction = new Vec3(x, y, z).normalize();
		setDeltaMovement(direction.add(level().random.nextGaussian() * spread, level().random.nextGaussian() * spread, level().random.nextGaussian() * spread).scale(velocity));
	}

	public static <T extends Projectile> T spawnProjectileUsingShoot(T projectile, ServerLevel level, ItemStack stack, double x, double y, double z, float velocity, float inaccuracy) {
		projectile.shoot(x, y, z, velocity, inaccuracy);
		level.addFreshEntity(projectile);
		return projectile;
	}

	/**
	 * Does nothing in this stub, whereas the game's version lets the block that was hit react to
	 * the projectile.
	 */
	protected void onHitBlock(BlockHitResult result) {}

	protected void onHitEntity(EntityHitResult result) {}
}
