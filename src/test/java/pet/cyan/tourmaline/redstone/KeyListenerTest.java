/*
 * Tests the key listener block: using it opens seven edit boxes, edited values are clamped, sent,
 * saved and synced, the client tracks loaded listeners, and the set key pressed inside the area
 * gives one pulse. The constructor places a fresh block at POS for each test and keeps its block
 * entity in listener.
 */
package pet.cyan.tourmaline.redstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueInput;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import pet.cyan.tourmaline.TestWorld;
import pet.cyan.tourmaline.client.TourmalineClient;
import pet.cyan.tourmaline.client.screen.KeyListenerScreen;
import pet.cyan.tourmaline.networking.KeyListenerMenuPayload;
import pet.cyan.tourmaline.redstone.keylistener.KeyListenerBlockEntity;
import pet.cyan.tourmaline.registry.TourmalineBlocks;

class KeyListenerTest {
	private static final BlockPos POS = new BlockPos(0, 1, 3);
	private final TestWorld world = new TestWorld();
	private final KeyListenerBlockEntity listener;

	KeyListenerTest() {
		world.place(POS, TourmalineBlocks.KEY_LISTENER);
		listener = (KeyListenerBlockEntity) world.level.getBlockEntity(POS);
	}

	/**
	 * Every child of the opened screen is cast to EditBox, so a child of another type fails the
	 * test.
	 */
	private List<EditBox> open() {
		world.player.useItemOn(InteractionHand.MAIN_HAND, POS);
		assertTrue(world.client.screen instanceof KeyListenerScreen);
		return world.client.screen.children().stream().map(EditBox.class::cast).toList();
	}

	/**
	 * Reads the signal while the key is held, then releases it and waits two ticks before the next
	 * press.
	 */
	private int press(int key) {
		KeyMapping.set(key, true);
		int signal = world.level.getSignal(POS, Direction.UP);
		KeyMapping.set(key, false);
		world.tick(2);
		return signal;
	}

	@Test
	void usingTheBlockOpensItsSettings() {
		// The boxes hold the key name first, then six numbers.
		assertEquals(List.of("key.tourmaline.up", "3", "3", "3", "3", "3", "3"), open().stream().map(EditBox::getValue).toList());
	}

	@Test
	void editedSettingsAreClampedSentBackSavedAndSynced() {
		List<EditBox> boxes = open();
		boxes.get(0).deleteChars(2);
		boxes.get(0).insertText("down");
		boxes.get(1).deleteChars(1);
		boxes.get(1).insertText("99");
		boxes.get(2).insertText("12");
		boxes.get(4).deleteChars(1);
		boxes.get(4).insertText("-");
		world.client.screen.onClose();
		// Holds the values the edits must give after clamping. The server, client and reloaded
		// copies must all equal it.
		KeyListenerMenuPayload expected = new KeyListenerMenuPayload(POS, "key.tourmaline.down", 0, 16, 3, 16, 3, 3);
		assertEquals(expected, listener.getInfo());
		assertEquals(expected, ((KeyListenerBlockEntity) world.client.level.getBlockEntity(POS)).getInfo());
		KeyListenerBlockEntity loaded = new KeyListenerBlockEntity(POS, listener.getBlockState());
		loaded.loadWithComponents(new ValueInput(listener.saveWithoutMetadata(world.level.registryAccess())));
		assertEquals(expected, loaded.getInfo());

		world.player.setPos(0, 1, 30);
		// A payload sent from 30 blocks away leaves the settings unchanged.
		ClientPlayNetworking.send(new KeyListenerMenuPayload(POS, "key.jump", 1, 1, 1, 1, 1, 1));
		assertEquals(expected, listener.getInfo());
	}

	@Test
	void theClientTracksLoadedKeyListeners() {
		// The static set holds exactly the client's block entity at POS, and replacing the block
		// with air empties it.
		assertEquals(Set.of(world.client.level.getBlockEntity(POS)), TourmalineClient.loadedKeyListeners);
		world.place(POS, Blocks.AIR);
		assertTrue(TourmalineClient.loadedKeyListeners.isEmpty());
	}

	@Test
	void pressingTheKeyInsideTheAreaSendsOnePulse() {
		assertEquals(15, press(GLFW.GLFW_KEY_UP));
		assertEquals(0, world.level.getSignal(POS, Direction.UP));
		// Holding the key through two ticks and setting it pressed again gives no new pulse, so
		// only a fresh press counts.
		KeyMapping.set(GLFW.GLFW_KEY_UP, true);
		world.tick(2);
		KeyMapping.set(GLFW.GLFW_KEY_UP, true);
		assertEquals(0, world.level.getSignal(POS, Direction.UP));
		KeyMapping.set(GLFW.GLFW_KEY_UP, false);

		assertEquals(0, press(GLFW.GLFW_KEY_DOWN));
		// Moving either the client player or the server player to z -5 stops the pulse, so both
		// must be inside the area.
		world.client.player.setPos(0, 0, -5);
		assertEquals(0, press(GLFW.GLFW_KEY_UP));
		world.client.player.setPos(0, 0, 0);
		world.player.setPos(0, 0, -5);
		assertEquals(0, press(GLFW.GLFW_KEY_UP));
		world.player.setPos(0, 0, 0);
		// A key name of a single space gives no pulse.
		listener.setInfo(new KeyListenerMenuPayload(POS, " ", 3, 3, 3, 3, 3, 3));
		assertEquals(0, press(GLFW.GLFW_KEY_UP));
	}
}
