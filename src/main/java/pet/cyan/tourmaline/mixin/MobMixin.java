/*
 * Stops mobs under the frozen effect from running their server-side AI step, so goals and
 * navigation pause while it lasts.
 */
package pet.cyan.tourmaline.mixin;

import net.minecraft.world.entity.Mob;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pet.cyan.tourmaline.registry.TourmalineMobEffects;

@Mixin(Mob.class)
public class MobMixin {
    @Inject(method = "Lnet/minecraft/world/entity/Mob;serverAiStep()V", at = @At("HEAD"), cancellable = true)
    private void frozenMobsDontThink(CallbackInfo ci) {
        // Players are not mobs, so this never pauses them.
        if (((Mob) (Object) this).hasEffect(TourmalineMobEffects.FROZEN)) {
            ci.cancel();
        }
    }
}
