/*
 * Draws the local player's magic bar as three stacked 182×5 layers: a background, a progress strip
 * cut to the current magic, and an optional notch overlay. The rounded-up MAX_MAGIC attribute
 * picks both the overlay and the capacity the bar is scaled to, so the bar is split into sections
 * of four points where possible.
 */
package pet.cyan.tourmaline.client.magic;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.contextualbar.ContextualBarRenderer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

import pet.cyan.tourmaline.Tourmaline;
import pet.cyan.tourmaline.registry.TourmalineAttachments;
import pet.cyan.tourmaline.registry.TourmalineAttributes;

public class MagicBarRenderer implements ContextualBarRenderer {
    private static final Identifier MAGIC_BAR_BACKGROUND_SPRITE = Tourmaline.id("textures/gui/magic_background.png");
    private static final Identifier MAGIC_BAR_PROGRESS_SPRITE = Tourmaline.id("textures/gui/magic_progress.png");

    /**
     * Index i holds the overlay for i+2 sections, which covers maximums from 5 up to 40 in steps
     * of four.
     */
    private static final Identifier[] SECTIONS_SPRITES = new Identifier[]{
            Tourmaline.id("textures/gui/notched_2.png"),
            Tourmaline.id("textures/gui/notched_3.png"),
            Tourmaline.id("textures/gui/notched_4.png"),
            Tourmaline.id("textures/gui/notched_5.png"),
            Tourmaline.id("textures/gui/notched_6.png"),
            Tourmaline.id("textures/gui/notched_7.png"),
            Tourmaline.id("textures/gui/notched_8.png"),
            Tourmaline.id("textures/gui/notched_9.png"),
            Tourmaline.id("textures/gui/notched_10.png")
    };

    private static final Identifier TWELVE_SECTIONS_SPRITE = Tourmaline.id("textures/gui/notched_12.png");
    private static final Identifier TWENTY_SECTIONS_SPRITE = Tourmaline.id("textures/gui/notched_20.png");

    private final Minecraft minecraft;

    public MagicBarRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    @Override
    public void extractBackground(final GuiGraphicsExtractor graphics, final DeltaTracker deltaTracker) {
        LocalPlayer player = minecraft.player;

        int left = left(minecraft.getWindow());
        int top = top(minecraft.getWindow());

        int maxMagic = Mth.ceil(player.getAttribute(TourmalineAttributes.MAX_MAGIC).getValue());
        int renderMaxMagic = maxMagic;
        Identifier notches = null;
        // Example: maxMagic 10 gives (9/4)-1 = 1, the three-section overlay, and a scale of
        // (2+1)*4 = 12. Maxima of 41–48 and 49–80 round up to 48 and 80. Maxima of 4 or less draw
        // no notches on a scale of 4. Above 80 the bar has no notches and scales to the exact
        // maximum. The divisor below is therefore never less than 4.
        if (maxMagic > 4 && maxMagic <= 40) {
            notches = SECTIONS_SPRITES[((maxMagic-1)/4)-1];
            renderMaxMagic = (((maxMagic-1)/4)+1)*4;
        } else if (maxMagic > 40 && maxMagic <= 48) {
            notches = TWELVE_SECTIONS_SPRITE;
            renderMaxMagic = 48;
        } else if (maxMagic > 48 && maxMagic <= 80) {
            notches = TWENTY_SECTIONS_SPRITE;
            renderMaxMagic = 80;
        } else if (maxMagic <= 4) {
            renderMaxMagic = 4;
        }
        graphics.blit(RenderPipelines.GUI_TEXTURED, MAGIC_BAR_BACKGROUND_SPRITE, left, top, 0.0F, 0.0F, 182, 5, 182,
                5);

        // Points default to maxMagic when the attachment is absent and are capped at maxMagic.
        // They are divided by the rounded-up scale, multiplied by 183 and capped at 182 pixels.
        // Example: 6 of 12 gives 0.5 × 183 = 91.5, which rounds to 92. A full 12 of 12 gives 183,
        // which is cut to 182.
        int progress = Math.min(Math.round((float) Math.min(player.getAttachedOrElse(TourmalineAttachments.MAGIC_POINTS, maxMagic), maxMagic) / renderMaxMagic * 183.0f), 182);
        graphics.blit(RenderPipelines.GUI_TEXTURED, MAGIC_BAR_PROGRESS_SPRITE, left, top, 0.0F, 0.0F,
                progress, 5, 182,
                5);
        // The overlay is drawn last so that the notches sit on top of the progress strip.
        if (notches != null) {
            graphics.blit(RenderPipelines.GUI_TEXTURED, notches, left, top, 0.0F, 0.0F, 182, 5, 182,
                    5);
        }

    }

    /**
     * Left empty because all drawing happens in extractBackground.
     */
    @Override
    public void extractRenderState(final GuiGraphicsExtractor graphics, final DeltaTracker deltaTracker) {

    }
}
