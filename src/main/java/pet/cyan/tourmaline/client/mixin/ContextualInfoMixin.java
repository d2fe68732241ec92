/*
 * Adds a TOURMALINE_MAGIC_BAR constant to the game's contextual-info enum.
 */
package pet.cyan.tourmaline.client.mixin;

import java.util.Arrays;

import net.minecraft.client.gui.Gui;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.client.gui.Gui$ContextualInfo")
public class ContextualInfoMixin {
    @Shadow @Final @Mutable private static Gui.ContextualInfo[] $VALUES;

    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void addMagicBar(CallbackInfo ci) {
        $VALUES = Arrays.copyOf($VALUES, $VALUES.length + 1);
        $VALUES[$VALUES.length - 1] = ContextualInfoAccessor.tourmaline$create("TOURMALINE_MAGIC_BAR", $VALUES.length - 1);
    }
}
