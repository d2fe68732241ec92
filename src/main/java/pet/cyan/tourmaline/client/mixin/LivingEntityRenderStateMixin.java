/*
 * Gives every living-entity render state a frozen flag, starting as false, that is read and
 * written through the LivingEntityRenderStateInject interface. The tourmaline$ prefix keeps the
 * added field and accessors apart from vanilla members.
 */
package pet.cyan.tourmaline.client.mixin;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

import org.spongepowered.asm.mixin.Mixin;

import pet.cyan.tourmaline.client.LivingEntityRenderStateInject;

@Mixin(LivingEntityRenderState.class)
public class LivingEntityRenderStateMixin implements LivingEntityRenderStateInject {
    public boolean tourmaline$isFrozen = false;
    @Override
    public boolean tourmaline$isFrozen() {
        return tourmaline$isFrozen;
    }

    @Override
    public void tourmaline$setFrozen(boolean isFrozen) {
        this.tourmaline$isFrozen = isFrozen;
    }
}
