/*
 * Registers three per-entity data attachments with Fabric: a magic point counter and two presence
 * flags. Loading the class creates them, so initialize() exists only to force that load.
 */
package pet.cyan.tourmaline.registry;

import com.mojang.serialization.Codec;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentSyncPredicate;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.util.Unit;

import pet.cyan.tourmaline.Tourmaline;

public class TourmalineAttachments {
	/**
	 * Starts at 20. It is sent to every client, saved with the entity and carried over to the
	 * respawned player on death.
	 */
	public static final AttachmentType<Integer> MAGIC_POINTS = AttachmentRegistry.create(Tourmaline.id("magic"), builder -> builder.initializer(() -> 20).syncWith(ByteBufCodecs.INT, AttachmentSyncPredicate.all()).persistent(Codec.INT).copyOnDeath());
	public static final AttachmentType<Unit> FROZEN = AttachmentRegistry.create(Tourmaline.id("frozen"),
		builder -> builder.initializer(() -> Unit.INSTANCE).syncWith(Unit.STREAM_CODEC, AttachmentSyncPredicate.all()).persistent(Unit.CODEC));

	/**
	 * It is neither synced nor persistent, so this flag lives only in server memory.
	 */
	public static final AttachmentType<Unit> SPEEDRUNNER = AttachmentRegistry.create(Tourmaline.id("speedrunner"),
		builder -> builder.initializer(() -> Unit.INSTANCE));
	public static void initialize() {}
}
