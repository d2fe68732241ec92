// Stand-in for the game: the in-game GUI's contextual bar, picked per frame and drawn by its renderer.
package net.minecraft.client.gui;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.contextualbar.ContextualBarRenderer;

public class Gui {
	private final Minecraft minecraft;
	private final Map<ContextualInfo, Supplier<ContextualBarRenderer>> contextualInfoBarRenderers;

	public Gui(Minecraft minecraft) {
		this.minecraft = minecraft;
		contextualInfoBarRenderers = Map.of(ContextualInfo.EMPTY, () -> ContextualBarRenderer.EMPTY, ContextualInfo.EXPERIENCE, () -> ContextualBarRenderer.EMPTY);
	}

	private ContextualInfo nextContextualInfoState() {
		// Picks only EMPTY or EXPERIENCE, while the game also picks LOCATOR or JUMPABLE_VEHICLE
		// when those bars apply.
		return minecraft.player == null ? ContextualInfo.EMPTY : ContextualInfo.EXPERIENCE;
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
		ContextualBarRenderer bar = contextualInfoBarRenderers.get(nextContextualInfoState()).get();
		bar.extractBackground(graphics, deltaTracker);
		bar.extractRenderState(graphics, deltaTracker);
	}

	public enum ContextualInfo {
		EMPTY, EXPERIENCE, LOCATOR, JUMPABLE_VEHICLE
	}
}
