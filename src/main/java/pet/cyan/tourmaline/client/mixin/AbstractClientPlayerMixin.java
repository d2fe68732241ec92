/*
 * Makes the client player's field-of-view modifier grow while the FROZEN effect is active.
 */
package pet.cyan.tourmaline.client.mixin;

import net.minecraft.client.player.AbstractClientPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import pet.cyan.tourmaline.registry.TourmalineMobEffects;

@Mixin(AbstractClientPlayer.class)
public class AbstractClientPlayerMixin {
    @ModifyVariable(
            method = "Lnet/minecraft/client/player/AbstractClientPlayer;getFieldOfViewModifier(ZF)F",
            at = @At(value = "STORE"),
            ordinal = 1
    )
    private float tweakCameraZoomOnFrozen(float modifier) {
        if (((AbstractClientPlayer) (Object) this).hasEffect(TourmalineMobEffects.FROZEN)) {
            return modifier * 1.25f;
        } else {
            return modifier;
        }
    }
}
