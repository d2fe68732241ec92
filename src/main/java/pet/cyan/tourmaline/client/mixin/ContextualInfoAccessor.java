/*
 * Builds new constants of the game's contextual-info enum.
 */
package pet.cyan.tourmaline.client.mixin;

import net.minecraft.client.gui.Gui;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Gui.ContextualInfo.class)
public interface ContextualInfoAccessor {
    /**
     * Calls the enum's constructor directly, so the caller supplies both the constant's name and
     * its ordinal.
     */
    @Invoker("<init>")
    static Gui.ContextualInfo tourmaline$create(String name, int ordinal) {
        // Mixin replaces this body with the constructor call, so the throw runs only if the
        // accessor was never applied.
        throw new AssertionError();
    }
}
