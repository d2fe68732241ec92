// Stand-in for the game: an entity with a position, a box from its type, riding, ticks, saving and Fabric attachments.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
	private final EntityType<?> type;
	private final Level level;
	private final List<Entity> passengers = new ArrayList<>();
	private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
	private Vec3 position = Vec3.ZERO;
	private Vec3 deltaMovement = Vec3.ZERO;
	private float yRot;
	private boolean removed;
	private Entity vehicle;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	public EntityType<?> getType() { return type; }
	public Level level() { return level; }
	public Vec3 position() { return position; }
	/**
	 * The partial tick is ignored; the game interpolates from the previous tick's position.
	 */
	public Vec3 getPosition(float partialTick) { return position; }
	public double getX() { return position.x(); }
	public double getY() { return position.y(); }
	public double getZ() { return position.z(); }
	/**
	 * Eyes sit at 0.85 of the height for every type here, so a player's are at 1.53, not the
	 * game's 1.62.
	 */
	public double getEyeY() { return getY() + getBbHeight() * 0.85; }
	public Vec3 getEyePosition() { return new Vec3(getX(), getEyeY(), getZ()); }
	public BlockPos blockPosition() { return BlockPos.containing(getX(), getY(), getZ()); }
	public float getBbHeight() { return type.getHeight(); }
	public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
	public void setPos(Vec3 position) { this.position = position; }
	public Vec3 getDeltaMovement() { return deltaMovement; }
	public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
	public void setYRot(float yRot) { this.yRot = yRot; }
	public boolean isRemoved() { return removed; }
	public void discard() { removed = true; }
	public Entity getVehicle() { return vehicle; }
	public List<Entity> getPassengers() { return passengers; }
	public boolean isAttackable() { return true; }
	public boolean canFreeze() { return true; }
	/** Freezing in powder snow is the game's; the stand-in has none. */
	public boolean isFullyFrozen() { return false; }

	public AABB getBoundingBox() {
		float half = type.getWidth() / 2;
		return new AABB(getX() - half, getY(), getZ() - half, getX() + half, getY() + type.getHeight(), getZ() + half);
	}

	/** The unit vector the entity looks along, from its yaw in degrees; the stand-in's entities look level. */
	public Vec3 getHeadLookAngle() {
		double yaw = Math.toRadians(-yRot);
		return new Vec3(Math.sin(yaw), 0, Math.cos(yaw));
	}

	public boolean closerThan(Entity other, double distance) {
		return position.distanceToSqr(other.position) < distance * distance;
	}

	/**
	 * Always succeeds without leaving an earlier vehicle; the game checks the ride and dismounts
	 * first.
	 */
	public boolean startRiding(Entity vehicle) {
		this.vehicle = vehicle;
		vehicle.passengers.add(this);
		return true;
	}

	public void tick() {}

	protected void addAdditionalSaveData(ValueOutput output) {}

	protected void readAdditionalSaveData(ValueInput input) {}

	/**
	 * Saves only subclass data; the game also writes position, motion, rotation and UUID.
	 */
	public void saveWithoutId(ValueOutput output) {
		addAdditionalSaveData(output);
	}

	public void load(ValueInput input) {
		readAdditionalSaveData(input);
	}

	@SuppressWarnings("unchecked")
	public <A> A getAttached(AttachmentType<A> type) {
		return (A) attachments.get(type);
	}

	public <A> A getAttachedOrCreate(AttachmentType<A> type) {
		if (!hasAttached(type)) setAttached(type, type.initializer().get());
		return getAttached(type);
	}

	public <A> A getAttachedOrElse(AttachmentType<A> type, A fallback) {
		return hasAttached(type) ? getAttached(type) : fallback;
	}

	@SuppressWarnings("unchecked")
	public <A> A setAttached(AttachmentType<A> type, A value) {
		return (A) (value == null ? attachments.remove(type) : attachments.put(type, value));
	}

	public boolean hasAttached(AttachmentType<?> type) {
		return attachments.containsKey(type);
	}

	public <A> A removeAttached(AttachmentType<A> type) {
		return setAttached(type, null);
	}

	/** What a respawned entity keeps: every attachment when alive, else those copied on death. */
	public void copyAttachments(Entity from, boolean alive) {
		from.attachments.forEach((type, value) -> {
			if (alive || type.copyOnDeath()) attachments.put(type, value);
		});
	}
}
