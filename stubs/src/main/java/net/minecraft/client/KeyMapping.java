// Stand-in for the game: a named key binding with its pressed state and queued clicks.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.resources.Identifier;

public class KeyMapping {
	public static final List<KeyMapping> ALL = new ArrayList<>();
	private final String name;
	private final int key;
	private final Category category;
	private boolean isDown;
	private int clickCount;

	public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
		this.name = name;
		this.key = key;
		this.category = category;
	}

	/** The keyboard handler: a press queues a click and sets the key down, a release sets it up. */
	public static void set(int key, boolean down) {
		for (KeyMapping mapping : ALL) {
			if (mapping.key != key) continue;
			if (down) mapping.clickCount++;
			mapping.setDown(down);
		}
	}

	public void setDown(boolean down) {
		isDown = down;
	}

	public boolean consumeClick() {
		if (clickCount == 0) return false;
		clickCount--;
		return true;
	}

	public String getName() { return name; }
	public Category getCategory() { return category; }

	public record Category(Identifier id) {
		public static Category register(Identifier id) {
			return new Category(id);
		}

		public String label() {
			return id.toLanguageKey("key.category");
		}
	}
}
