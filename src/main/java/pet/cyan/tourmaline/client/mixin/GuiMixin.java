/*
 * Registers the magic bar renderer for TOURMALINE_MAGIC_BAR, and shows it in place of the
 * experience bar while the player holds an item with a magic cost in either hand.
 */
package pet.cyan.tourmaline.client.mixin;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.contextualbar.ContextualBarRenderer;
import net.minecraft.world.InteractionHand;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import pet.cyan.tourmaline.client.magic.MagicBarRenderer;
import pet.cyan.tourmaline.registry.TourmalineComponents;

@Mixin(Gui.class)
public class GuiMixin {
    /**
     * The shadow is marked mutable because the constructor injection below assigns this field,
     * which the game declares final.
     */
    @Shadow @Final @Mutable private Map<Gui.ContextualInfo, Supplier<ContextualBarRenderer>> contextualInfoBarRenderers;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void registerMagicBar(Minecraft minecraft, CallbackInfo ci) {
        // The entries are copied into a new HashMap before the put, so adding the entry works
        // whatever kind of map the game built, and the game's own map is left untouched.
        contextualInfoBarRenderers = new HashMap<>(contextualInfoBarRenderers);
        // valueOf throws IllegalArgumentException when no constant of that name exists, so
        // TOURMALINE_MAGIC_BAR has to be in the enum before any Gui is constructed. The supplier
        // makes a new MagicBarRenderer each time it is asked.
        contextualInfoBarRenderers.put(Gui.ContextualInfo.valueOf("TOURMALINE_MAGIC_BAR"), () -> new MagicBarRenderer(minecraft));
    }

    /**
     * Runs on the state the game has already chosen, and at most swaps that one value for another.
     */
    @Inject(method = "nextContextualInfoState", at = @At("RETURN"), cancellable = true)
    private void showMagicBarForMagicItems(CallbackInfoReturnable<Gui.ContextualInfo> cir) {
        var player = Minecraft.getInstance().player;
        // Only an EXPERIENCE choice is replaced, so any other state the game picked wins over the
        // magic bar. A MAGIC_COST component in either hand is enough.
        if (cir.getReturnValue() == Gui.ContextualInfo.EXPERIENCE && (player.getItemInHand(InteractionHand.MAIN_HAND).has(TourmalineComponents.MAGIC_COST) || player.getItemInHand(InteractionHand.OFF_HAND).has(TourmalineComponents.MAGIC_COST))) {
            cir.setReturnValue(Gui.ContextualInfo.valueOf("TOURMALINE_MAGIC_BAR"));
        }
    }
}
