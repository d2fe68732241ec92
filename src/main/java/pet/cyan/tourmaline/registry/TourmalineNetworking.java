/*
 * Declares the mod's custom play-phase payload types and installs server handlers for the four
 * that clients send. Each handler takes the sending player from the context and changes server
 * state only after its own checks pass. The four actions are editing a key listener, firing its
 * signal on a matching key press, toggling speedrunner mode, and upgrading an inventory stack.
 */
package pet.cyan.tourmaline.registry;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Unit;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

import pet.cyan.tourmaline.Tourmaline;
import pet.cyan.tourmaline.magic.MagicHelper;
import pet.cyan.tourmaline.networking.KeyListenerMenuPayload;
import pet.cyan.tourmaline.networking.KeyPressPayload;
import pet.cyan.tourmaline.networking.SpeedrunnerModePayload;
import pet.cyan.tourmaline.networking.UpgradingRequestPayload;
import pet.cyan.tourmaline.redstone.keylistener.KeyListenerBlockEntity;

public class TourmalineNetworking {
	public static void initialize() {
		// The menu payload is registered in both directions; only the server-bound direction gets
		// a handler in this method.
		PayloadTypeRegistry.clientboundPlay().register(KeyListenerMenuPayload.TYPE, KeyListenerMenuPayload.CODEC);
		PayloadTypeRegistry.serverboundPlay().register(KeyListenerMenuPayload.TYPE, KeyListenerMenuPayload.CODEC);
		PayloadTypeRegistry.serverboundPlay().register(KeyPressPayload.TYPE, KeyPressPayload.CODEC);
		PayloadTypeRegistry.serverboundPlay().register(SpeedrunnerModePayload.TYPE, SpeedrunnerModePayload.CODEC);
		PayloadTypeRegistry.serverboundPlay().register(UpgradingRequestPayload.TYPE, UpgradingRequestPayload.CODEC);

		ServerPlayNetworking.registerGlobalReceiver(KeyListenerMenuPayload.TYPE, (payload, context) -> {
			BlockEntity blockEntity = context.player().level().getBlockEntity(payload.pos());
			// The edit applies only when the position holds a key listener that is still valid for
			// the player to use, so other block entities and out-of-reach listeners are ignored.
			if (blockEntity instanceof KeyListenerBlockEntity be && Container.stillValidBlockEntity(be, context.player())) {
				be.setInfo(payload);
			}
		});

		ServerPlayNetworking.registerGlobalReceiver(KeyPressPayload.TYPE, (payload, context) -> {
			BlockEntity blockEntity = context.player().level().getBlockEntity(payload.pos());

			// A blank keybind never matches, so an unconfigured listener cannot be fired by an
			// empty key. The player's bounding box must also overlap the listener's detection
			// area.
			if (blockEntity instanceof KeyListenerBlockEntity bEntity &&
				!bEntity.getKeybind().isBlank() &&
				bEntity.getKeybind().equals(payload.key()) &&
				context.player().getBoundingBox().intersects(bEntity.getDetectionArea())
			) {
				TourmalineBlocks.KEY_LISTENER.startSignal(context.player().level(), bEntity.getBlockPos());
			}
		});

		ServerPlayNetworking.registerGlobalReceiver(SpeedrunnerModePayload.TYPE, (payload, context) -> {
			// A code that differs from the server's constant is ignored without any reply.
			if (payload.code() == Tourmaline.SPEEDRUNNER_CODE) {
				// The presence of the attachment is the flag: an existing one is removed,
				// otherwise one is added, and each case plays its own beacon sound.
				if (context.player().hasAttached(TourmalineAttachments.SPEEDRUNNER)) {
					context.player().removeAttached(TourmalineAttachments.SPEEDRUNNER);
					context.player().level().playSound(null, context.player(), SoundEvents.BEACON_DEACTIVATE, SoundSource.PLAYERS, 1, 1);
				} else {
					context.player().setAttached(TourmalineAttachments.SPEEDRUNNER, Unit.INSTANCE);
					context.player().level().playSound(null, context.player(), SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 1, 1);
				}
			}
		});
		
		ServerPlayNetworking.registerGlobalReceiver(UpgradingRequestPayload.TYPE, (payload, context) -> {
			Tourmaline.LOGGER.info("received " + payload.slot());
			Player player = context.player();
			// The slot index comes from the client, so it is bounds-checked first; for example,
			// with a container size of 41, slot 41 or -1 returns here before any lookup.
			if (payload.slot() < 0 || payload.slot() >= player.getInventory().getContainerSize()) {
				return;
			}
			ItemStack stack = player.getInventory().getItem(payload.slot());
			MagicHelper.upgrade(player, stack);
		});
	}
}
