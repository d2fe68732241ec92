// Stand-in for Fabric API: fired when a slot's item decorations are drawn.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.item.ItemStack;

public interface ExtractItemDecorationsCallback {
	Event<ExtractItemDecorationsCallback> EVENT = new Event<>(listeners -> (graphics, font, stack, x, y) -> listeners.forEach(l -> l.extractItemDecorations(graphics, font, stack, x, y)));

	void extractItemDecorations(GuiGraphicsExtractor graphics, Font font, ItemStack stack, int x, int y);
}
