/*
 * Tests that a nine-press arrow-key code toggles the speedrunner attachment with beacon sounds,
 * that the mod's creative tab lists its items in order, that every name the mod shows is
 * translated, and that every texture the GUI draws is on the classpath. JUnit makes a new
 * instance, and so a fresh TestWorld, for each test.
 */
package pet.cyan.tourmaline.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleBuilder;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import pet.cyan.tourmaline.TestWorld;
import pet.cyan.tourmaline.Tourmaline;
import pet.cyan.tourmaline.client.screen.KeyListenerScreen;
import pet.cyan.tourmaline.networking.KeyListenerMenuPayload;
import pet.cyan.tourmaline.networking.SpeedrunnerModePayload;
import pet.cyan.tourmaline.registry.TourmalineAttachments;
import pet.cyan.tourmaline.registry.TourmalineAttributes;
import pet.cyan.tourmaline.registry.TourmalineCreativeTab;
import pet.cyan.tourmaline.registry.TourmalineItems;
import pet.cyan.tourmaline.registry.TourmalineMobEffects;

class SpeedrunnerTabAndAssetsTest {
	private final TestWorld world = new TestWorld();

	/**
	 * Presses and releases each key of the code, ticking once after each press. The indices pick
	 * from keys, so the code is right, up, left, down, down, right, up, left, up.
	 */
	private void enterCode() {
		int[] keys = {GLFW.GLFW_KEY_UP, GLFW.GLFW_KEY_DOWN, GLFW.GLFW_KEY_LEFT, GLFW.GLFW_KEY_RIGHT};
		for (int press : new int[]{3, 0, 2, 1, 1, 3, 0, 2, 0}) {
			KeyMapping.set(keys[press], true);
			KeyMapping.set(keys[press], false);
			world.tick(1);
		}
	}

	@Test
	void theArrowCodeTogglesSpeedrunnerMode() {
		List<String> arrows = KeyMapping.ALL.stream().filter(m -> m.getCategory().id().equals(Tourmaline.id("arrows"))).map(KeyMapping::getName).toList();
		assertEquals(List.of("key.tourmaline.up", "key.tourmaline.down", "key.tourmaline.left", "key.tourmaline.right"), arrows);
		enterCode();
		assertTrue(world.player.hasAttached(TourmalineAttachments.SPEEDRUNNER));
		assertEquals(SoundEvents.BEACON_ACTIVATE, world.level.sounds.getLast());
		// A speedrunner payload sent from the client with this value leaves the attachment in
		// place, so it does not turn the mode off.
		ClientPlayNetworking.send(new SpeedrunnerModePayload(206281));
		assertTrue(world.player.hasAttached(TourmalineAttachments.SPEEDRUNNER));
		// Entering the code again removes the attachment, so the code toggles the mode rather than
		// only turning it on.
		enterCode();
		assertFalse(world.player.hasAttached(TourmalineAttachments.SPEEDRUNNER));
		assertEquals(SoundEvents.BEACON_DEACTIVATE, world.level.sounds.getLast());
	}

	@Test
	void theCreativeTabListsTheModsEntries() {
		assertSame(TourmalineCreativeTab.TAB, BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Tourmaline.id("tab")));
		assertEquals("Tourmaline", TourmalineCreativeTab.TAB.getDisplayName().getString());
		assertTrue(TourmalineCreativeTab.TAB.getIconItem().is(TourmalineItems.MAGIC_WAND));
		// Only item registry paths are compared, so the list checks which items the tab shows and
		// their order, but not their namespace.
		List<String> entries = TourmalineCreativeTab.TAB.getDisplayItems().stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).path()).toList();
		assertEquals(List.of("rubellite", "rubellite_block", "rubellite_flower", "rubellite_checkpoint_base", "magic_wand", "verdelite", "verdelite_block", "verdelite_leaf",
			"verdelite_checkpoint_base", "indicolite", "indicolite_block", "indicolite_mushroom", "indicolite_checkpoint_base", "magic_dagger", "achroite", "achroite_block",
			"key_listener", "sequence_detector"), entries);
	}

	@Test
	void everyNameTheModShowsIsTranslated() {
		// Starts from the attribute, effect, key category and tab keys, then adds every key
		// mapping name and the mod's items, blocks, entity types and game rules.
		List<String> keys = new ArrayList<>(List.of(TourmalineAttributes.MAX_FOOD.value().getDescriptionId(), TourmalineAttributes.MAX_MAGIC.value().getDescriptionId(),
			TourmalineMobEffects.FROZEN.value().getDescriptionId(), KeyMapping.ALL.get(0).getCategory().label(), "creativeTab.tourmaline"));
		for (KeyMapping mapping : KeyMapping.ALL) keys.add(mapping.getName());
		for (var id : BuiltInRegistries.ITEM.keySet()) if (id.namespace().equals(Tourmaline.MOD_ID)) keys.add(BuiltInRegistries.ITEM.getValue(id).getDescriptionId());
		for (var id : BuiltInRegistries.BLOCK.keySet()) if (id.namespace().equals(Tourmaline.MOD_ID)) keys.add(BuiltInRegistries.BLOCK.getValue(id).getDescriptionId());
		for (var id : BuiltInRegistries.ENTITY_TYPE.keySet()) if (id.namespace().equals(Tourmaline.MOD_ID)) keys.add(BuiltInRegistries.ENTITY_TYPE.getValue(id).getDescriptionId());
		for (var rule : GameRuleBuilder.REGISTERED) if (rule.id().namespace().equals(Tourmaline.MOD_ID)) keys.add("gamerule." + rule.id().namespace() + "." + rule.id().path());
		assertEquals(3, GameRuleBuilder.REGISTERED.size());
		for (String key : keys) assertNotEquals(key, Component.translatable(key).getString());

		// Opens the key listener screen with an empty key name and every number set to 3, then
		// extracts one frame of it.
		world.client.setScreen(new KeyListenerScreen(new KeyListenerMenuPayload(world.player.blockPosition(), "", 3, 3, 3, 3, 3, 3)));
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		world.client.screen.extractRenderStateWithTooltipAndSubtitles(graphics, 0, 0, 0);
		// Once empty texts and texts equal to "3" are left out, eight must remain. None may
		// contain tourmaline. as a raw key would, and the first blit must be key_listener.
		assertEquals(8, graphics.texts.stream().filter(text -> !text.text().isEmpty() && !text.text().equals("3")).count());
		graphics.texts.forEach(text -> assertFalse(text.text().contains("tourmaline."), text.text()));
		assertEquals("textures/gui/key_listener.png", graphics.blits.get(0).texture().path());
	}

	@Test
	void everyTextureTheGuiDrawsExists() {
		// Renders the HUD with the wand in hand for every maximum magic from 1 to 81, so textures
		// used only at some sizes are gathered too.
		Set<String> textures = new HashSet<>();
		world.client.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(TourmalineItems.MAGIC_WAND));
		for (int max = 1; max <= 81; max++) {
			world.client.player.getAttribute(TourmalineAttributes.MAX_MAGIC).setBaseValue(max);
			GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
			world.client.gui.extractRenderState(graphics, DeltaTracker.ZERO);
			graphics.blits.forEach(blit -> textures.add("assets/" + blit.texture().namespace() + "/" + blit.texture().path()));
		}
		// The key listener texture is drawn by its screen rather than by this HUD pass, so it is
		// added by hand.
		textures.add("assets/tourmaline/textures/gui/key_listener.png");
		// Fourteen distinct paths, counting the one added by hand, so a texture the HUD gains or
		// loses changes this count.
		assertEquals(14, textures.size());
		for (String texture : textures) assertNotNull(getClass().getClassLoader().getResource(texture), texture);
	}
}
