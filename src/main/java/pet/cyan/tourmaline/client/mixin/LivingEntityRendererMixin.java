/*
 * Sets the render state's frozen flag from the entity's FROZEN attachment, and draws a flagged
 * entity with the shaking the game gives frozen entities.
 */
package pet.cyan.tourmaline.client.mixin;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import pet.cyan.tourmaline.client.LivingEntityRenderStateInject;
import pet.cyan.tourmaline.registry.TourmalineAttachments;

@Mixin(LivingEntityRenderer.class)
public class LivingEntityRendererMixin {
    /**
     * The injection sits at TAIL so the flag is written after the game has filled the state. It is
     * set on every extraction, so removing the FROZEN attachment clears the flag on the next one.
     * The cast requires every LivingEntityRenderState to implement LivingEntityRenderStateInject.
     */
    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;F)V", at = @At("TAIL"))
    private void copyFrozen(LivingEntity entity, LivingEntityRenderState state, float partialTick, CallbackInfo ci) {
        ((LivingEntityRenderStateInject) state).tourmaline$setFrozen(entity.hasAttached(TourmalineAttachments.FROZEN));
    }

    @Inject(method = "isShaking", at = @At("RETURN"), cancellable = true)
    private void shakeWhenFrozen(LivingEntityRenderState state, CallbackInfoReturnable<Boolean> cir) {
        // This only ever forces true. A frozen entity always shakes, and for any other entity the
        // game's own answer is kept.
        if (((LivingEntityRenderStateInject) state).tourmaline$isFrozen()) cir.setReturnValue(true);
    }
}
