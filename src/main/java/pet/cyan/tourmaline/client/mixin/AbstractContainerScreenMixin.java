/*
 * Intercepts slot clicks in container screens. Clicking an upgrade item in the player's inventory
 * near a powerful checkpoint sends an upgrade request to the server instead of doing the normal
 * click. The item and proximity test is the same one the upgrading item-model property uses, so
 * the moment an item looks upgradable matches the moment a click turns into a request.
 */
package pet.cyan.tourmaline.client.mixin;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pet.cyan.tourmaline.checkpoint.CheckpointBlockEntity;
import pet.cyan.tourmaline.networking.UpgradingRequestPayload;
import pet.cyan.tourmaline.registry.TourmalineComponents;

@Mixin(AbstractContainerScreen.class)
public class AbstractContainerScreenMixin {
    @Inject(method = "Lnet/minecraft/client/gui/screens/inventory/AbstractContainerScreen;slotClicked(Lnet/minecraft/world/inventory/Slot;IILnet/minecraft/world/inventory/ContainerInput;)V", at = @At("HEAD"), cancellable = true)
    private void sendCheckpointUpgradePacket(Slot slot, int slotId, int buttonNum, ContainerInput containerInput, CallbackInfo ci) {
        // Clone, quick-craft and throw inputs keep their vanilla behaviour. Only slots backed by
        // the player's own inventory qualify, which leaves out the slots of other containers shown
        // on the same screen.
        if (containerInput != ContainerInput.CLONE && containerInput != ContainerInput.QUICK_CRAFT && containerInput != ContainerInput.THROW
                && slot != null && slot.container == Minecraft.getInstance().player.getInventory() &&
                (slot.getItem().has(TourmalineComponents.HEALTH_UPGRADE) ||
                slot.getItem().has(TourmalineComponents.HUNGER_UPGRADE) ||
                slot.getItem().has(TourmalineComponents.MAGIC_UPGRADE))
                && CheckpointBlockEntity.isNearbyPowerfulCheckpoint(Minecraft.getInstance().player) != null) {
            // The payload carries the slot's index inside the inventory, not the menu slot id,
            // which changes from screen to screen. Cancelling at HEAD stops vanilla from also
            // moving the item.
            ClientPlayNetworking.send(new UpgradingRequestPayload(slot.getContainerSlot()));
            ci.cancel();
        }
    }
}
