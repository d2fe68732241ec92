/*
 * A block-configuration screen for a key listener lets the player edit a key binding and six
 * signed offsets in the positive and negative X, Y and Z directions. The constructor copies these
 * values and the block position from an incoming KeyListenerMenuPayload into fields. Each text
 * box's responder writes edits back into those fields, with the offset boxes passing text through
 * limit. When the screen closes, the current field values are packed into a new
 * KeyListenerMenuPayload and sent to the server, so the fields are the only state shared between
 * the widgets and the reply.
 */
package pet.cyan.tourmaline.client.screen;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import pet.cyan.tourmaline.Tourmaline;
import pet.cyan.tourmaline.networking.KeyListenerMenuPayload;

public class KeyListenerScreen extends Screen {
    /**
     * The background blit in extractBackground reads only the top-left 176×130 region of this
     * texture, treating the sheet as 256×256.
     */
    private static final Identifier CONTAINER_TEXTURE = Tourmaline.id("textures/gui/key_listener.png");

    private final int imageWidth = 176;
    private final int imageHeight = 130;

    /**
     * Top-left corner of the centred panel, recomputed in each init. All widget and label
     * coordinates are offsets from it.
     */
    private int leftPos;
    private int topPos;

    private EditBox keybindInput;
    private EditBox posXinput;
    private EditBox posYinput;
    private EditBox posZinput;
    private EditBox negXinput;
    private EditBox negYinput;
    private EditBox negZinput;

    /**
     * Holds the last value each responder produced, or the payload's value for a box that has not
     * reported a change; onClose sends these as they are.
     */
    private String keybindValue;

    private int posX;
    private int posY;
    private int posZ;
    private int negX;
    private int negY;
    private int negZ;

    /**
     * Never edited here; it is only echoed back in the reply.
     */
    private BlockPos pos;

    public KeyListenerScreen(KeyListenerMenuPayload payload) {
        super(Component.translatable("block.tourmaline.key_listener"));
        keybindValue = payload.keybind();
        posX = payload.pX();
        posY = payload.pY();
        posZ = payload.pZ();
        negX = payload.nX();
        negY = payload.nY();
        negZ = payload.nZ();
        pos = payload.pos();
    }

    @Override
    protected void init() {
        // Centres the panel with integer division. For a 480×270 scaled window, leftPos = (480 −
        // 176) / 2 = 152 and topPos = (270 − 130) / 2 = 70.
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;

        // Widgets are rebuilt from the fields rather than the payload, so if init runs again,
        // edits made so far survive.
        keybindInput = new EditBox(font, leftPos + 36, topPos + 38, 103, 12, Component.literal(""));
        keybindInput.setCanLoseFocus(true);
        // -1 is 0xFFFFFFFF, which is opaque white for both the editable and the read-only text
        // colour.
        keybindInput.setTextColor(-1);
        keybindInput.setTextColorUneditable(-1);
        keybindInput.setInvertHighlightedTextColor(false);
        keybindInput.setBordered(false);
        keybindInput.setMaxLength(100);
        keybindInput.setResponder((s) -> keybindValue = s);
        keybindInput.setValue(keybindValue);
        addRenderableWidget(keybindInput);

        keybindInput.setEditable(true);

        posXinput = new EditBox(font, leftPos + 36, topPos + 72, 30, 14, Component.literal(""));
        posXinput.setCanLoseFocus(true);
        posXinput.setTextColor(-1);
        posXinput.setTextColorUneditable(-1);
        posXinput.setInvertHighlightedTextColor(false);
        posXinput.setBordered(false);
        // Three characters are enough for every value limit accepts, including "-16".
        posXinput.setMaxLength(3);
        // The box keeps showing what was typed while the field holds the clamped number. Typing
        // "20" shows "20" but stores 16.
        posXinput.setResponder((s) -> posX = this.limit(s));
        posXinput.setValue(String.valueOf(posX));
        addRenderableWidget(posXinput);

        posXinput.setEditable(true);

        posYinput = new EditBox(font, leftPos + 74, topPos + 72, 30, 14, Component.literal(""));
        posYinput.setCanLoseFocus(true);
        posYinput.setTextColor(-1);
        posYinput.setTextColorUneditable(-1);
        posYinput.setInvertHighlightedTextColor(false);
        posYinput.setBordered(false);
        posYinput.setMaxLength(3);
        posYinput.setResponder((s) -> posY = this.limit(s));
        posYinput.setValue(String.valueOf(posY));
        addRenderableWidget(posYinput);

        posYinput.setEditable(true);

        posZinput = new EditBox(font, leftPos + 112, topPos + 72, 30, 14, Component.literal(""));
        posZinput.setCanLoseFocus(true);
        posZinput.setTextColor(-1);
        posZinput.setTextColorUneditable(-1);
        posZinput.setInvertHighlightedTextColor(false);
        posZinput.setBordered(false);
        posZinput.setMaxLength(3);
        posZinput.setResponder((s) -> posZ = this.limit(s));
        posZinput.setValue(String.valueOf(posZ));
        addRenderableWidget(posZinput);

        posZinput.setEditable(true);

        negXinput = new EditBox(font, leftPos + 36, topPos + 107, 30, 14, Component.literal(""));
        negXinput.setCanLoseFocus(true);
        negXinput.setTextColor(-1);
        negXinput.setTextColorUneditable(-1);
        negXinput.setInvertHighlightedTextColor(false);
        negXinput.setBordered(false);
        negXinput.setMaxLength(3);
        negXinput.setResponder((s) -> negX = this.limit(s));
        negXinput.setValue(String.valueOf(negX));
        addRenderableWidget(negXinput);

        negXinput.setEditable(true);

        negYinput = new EditBox(font, leftPos + 74, topPos + 107, 30, 14, Component.literal(""));
        negYinput.setCanLoseFocus(true);
        negYinput.setTextColor(-1);
        negYinput.setTextColorUneditable(-1);
        negYinput.setInvertHighlightedTextColor(false);
        negYinput.setBordered(false);
        negYinput.setMaxLength(3);
        negYinput.setResponder((s) -> negY = this.limit(s));
        negYinput.setValue(String.valueOf(negY));
        addRenderableWidget(negYinput);

        negYinput.setEditable(true);

        negZinput = new EditBox(font, leftPos + 112, topPos + 107, 30, 14, Component.literal(""));
        negZinput.setCanLoseFocus(true);
        negZinput.setTextColor(-1);
        negZinput.setTextColorUneditable(-1);
        negZinput.setInvertHighlightedTextColor(false);
        negZinput.setBordered(false);
        negZinput.setMaxLength(3);
        negZinput.setResponder((s) -> negZ = this.limit(s));
        negZinput.setValue(String.valueOf(negZ));
        addRenderableWidget(negZinput);

        negZinput.setEditable(true);
    }

    @Override
    public void onClose() {
        super.onClose();
        // The arguments follow the record's order, with each negative offset before its positive
        // counterpart: pos, keybind, negX, posX, negY, posY, negZ, posZ. The reply is built after
        // super.onClose from whatever the fields hold at that moment.
        KeyListenerMenuPayload response = new KeyListenerMenuPayload(pos, keybindValue, negX, posX, negY, posY, negZ, posZ);
        ClientPlayNetworking.send(response);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);

        // Draws the panel after the default background so the panel sits on top of it.
        graphics.blit(RenderPipelines.GUI_TEXTURED, CONTAINER_TEXTURE, leftPos, topPos, 0.0F, 0.0F, imageWidth, imageHeight, 256, 256);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Labels are drawn after super so they appear over the widgets' frame of the panel.
        // 0xFF404040 is opaque dark grey.
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);

        graphics.text(
                font,
                title,
                leftPos + 8,
                topPos + 6,
                0xFF404040,
                false);

        graphics.text(
                font,
                Component.translatable("tourmaline.key_listener.key"),
                leftPos + 34,
                topPos + 24,
                0xFF404040,
                false);

        // The three label columns at x offsets 34, 72 and 110 each sit 2 pixels left of their
        // input boxes at 36, 74 and 112. The rows at y 57 and 92 sit above the boxes at y 72 and
        // 107.
        graphics.text(
                font,
                Component.translatable("tourmaline.key_listener.positive_x"),
                leftPos + 34,
                topPos + 57,
                0xFF404040,
                false);
        graphics.text(
                font,
                Component.translatable("tourmaline.key_listener.positive_y"),
                leftPos + 72,
                topPos + 57,
                0xFF404040,
                false);
        graphics.text(
                font,
                Component.translatable("tourmaline.key_listener.positive_z"),
                leftPos + 110,
                topPos + 57,
                0xFF404040,
                false);
        graphics.text(
                font,
                Component.translatable("tourmaline.key_listener.negative_x"),
                leftPos + 34,
                topPos + 92,
                0xFF404040,
                false);
        graphics.text(
                font,
                Component.translatable("tourmaline.key_listener.negative_y"),
                leftPos + 72,
                topPos + 92,
                0xFF404040,
                false);
        graphics.text(
                font,
                Component.translatable("tourmaline.key_listener.negative_z"),
                leftPos + 110,
                topPos + 92,
                0xFF404040,
                false);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running while this screen is open.
        return false;
    }

    public boolean isInGameUi() {
        return true;
    }

    /**
     * Turns box text into an offset clamped to the range −16 to 16. Text that does not parse, such
     * as "", "-" or "abc", gives 0. For example, "7" gives 7, "-40" gives −16 and "99" gives 16.
     */
    private int limit(String input) {
        try {
            int i = Integer.parseInt(input);
            return Math.max(Math.min(i, 16), -16);
        }
        catch (NumberFormatException ignored) {
            return 0;
        }
    }
}
