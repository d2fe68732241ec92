// Stand-in for the game: draws a bar above the hotbar.
package net.minecraft.client.gui.contextualbar;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public interface ContextualBarRenderer {
	ContextualBarRenderer EMPTY = new ContextualBarRenderer() {
		@Override public void extractBackground(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {}
		@Override public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {}
	};

	void extractBackground(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker);

	void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker);

	default int left(Window window) {
		return (window.getGuiScaledWidth() - 182) / 2;
	}

	default int top(Window window) {
		return window.getGuiScaledHeight() - 24 - 5;
	}
}
