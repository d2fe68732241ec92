/*
 * On each fresh key press, notifies the server about every loaded key-listener block that is bound
 * to that key and whose detection area the local player occupies.
 */
package pet.cyan.tourmaline.client.mixin;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pet.cyan.tourmaline.client.TourmalineClient;
import pet.cyan.tourmaline.networking.KeyPressPayload;
import pet.cyan.tourmaline.redstone.keylistener.KeyListenerBlockEntity;

@Mixin(KeyMapping.class)
public class KeyMappingMixin {
    @Shadow
    private String name;
    @Shadow
    private boolean isDown;

    @Inject(
            method = "Lnet/minecraft/client/KeyMapping;setDown(Z)V",
            at = @At("HEAD")
    )
    private void alsoOnKeyPress(boolean set, CallbackInfo ci) {
        // At HEAD, isDown still holds the previous state, so this fires only on the change from
        // released to pressed. Repeated setDown(true) calls while the key is held send nothing.
        if (set && !this.isDown) {
            for (KeyListenerBlockEntity be : TourmalineClient.loadedKeyListeners) {
                // A blank keybind never matches. One payload, carrying the block position and the
                // mapping name, is sent for each listener that matches.
                if (!be.getKeybind().isBlank() && be.getKeybind().equals(this.name) && Minecraft.getInstance().player.getBoundingBox().intersects(be.getDetectionArea())) {
                    ClientPlayNetworking.send(new KeyPressPayload(be.getBlockPos(), this.name));
                }
            }
        }
    }
}
