// Stand-in for the game: a text box; typing goes through its responder and keeps its maximum length.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class EditBox {
	private final Font font;
	private final int x, y;
	private String value = "";
	private int maxLength = 32;
	private boolean editable = true;
	private Consumer<String> responder;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		this.font = font;
		this.x = x;
		this.y = y;
	}

	public void setCanLoseFocus(boolean canLoseFocus) {}
	public void setTextColor(int color) {}
	public void setTextColorUneditable(int color) {}
	public void setInvertHighlightedTextColor(boolean invert) {}
	public void setBordered(boolean bordered) {}
	public void setEditable(boolean editable) { this.editable = editable; }
	public void setResponder(Consumer<String> responder) { this.responder = responder; }
	public String getValue() { return value; }

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
		if (value.length() > maxLength) setValue(value);
	}

	public void setValue(String text) {
		value = text.length() > maxLength ? text.substring(0, maxLength) : text;
		onValueChange();
	}

	/** Typed text, cut to the room left. */
	public void insertText(String text) {
		if (!editable) return;
		// Always appends, unlike the game, which inserts at the cursor and filters the text.
		value += text.substring(0, Math.min(text.length(), maxLength - value.length()));
		onValueChange();
	}

	/** Backspace, num times. */
	public void deleteChars(int num) {
		if (!editable) return;
		// Removes num characters from the end; in the game the count runs from the cursor, and a
		// negative count deletes backward.
		value = value.substring(0, Math.max(0, value.length() - num));
		onValueChange();
	}

	private void onValueChange() {
		if (responder != null) responder.accept(value);
	}

	public void extractRenderState(GuiGraphicsExtractor graphics) {
		graphics.text(font, value, x, y, -1, false);
	}
}
