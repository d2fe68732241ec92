/*
 * Adds a TOURMALINE_MAGIC_BAR constant to the game's contextual-info enum.
 */
package pet.cyan.tourmaline.client.mixin;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(targets = "net.minecraft.client.gui.Gui$ContextualInfo")
public enum ContextualInfoMixin {
    TOURMALINE_MAGIC_BAR
}
