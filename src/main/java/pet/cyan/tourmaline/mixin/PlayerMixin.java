package pet.cyan.tourmaline.mixin;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import pet.cyan.tourmaline.registry.TourmalineAttributes;

@Mixin(Player.class)
public class PlayerMixin {
    /**
     * Gives players the max food and max magic attributes, which the mod reads from every player.
     */
    @Inject(method = "createAttributes", at = @At("RETURN"))
    private static void addTourmalineAttributes(CallbackInfoReturnable<AttributeSupplier.Builder> cir) {
        cir.getReturnValue().add(TourmalineAttributes.MAX_FOOD).add(TourmalineAttributes.MAX_MAGIC);
    }
}
