/*
 * Tests magic points as a player meets them: the 20 points given on joining, the set_magic command
 * with its permission and range, and the cast counts drawn over magic items. It also tests the
 * magic bar taking the experience bar's place, the frozen effect's field of view and the shaking
 * of frozen entities. Each test gets a new TestWorld and works mostly through its client player.
 * Where drawing is checked, output goes into a recording GuiGraphicsExtractor.
 */
package pet.cyan.tourmaline.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.util.Unit;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import org.junit.jupiter.api.Test;

import pet.cyan.tourmaline.TestWorld;
import pet.cyan.tourmaline.Tourmaline;
import pet.cyan.tourmaline.registry.TourmalineAttachments;
import pet.cyan.tourmaline.registry.TourmalineAttributes;
import pet.cyan.tourmaline.registry.TourmalineComponents;
import pet.cyan.tourmaline.registry.TourmalineItems;
import pet.cyan.tourmaline.registry.TourmalineMobEffects;

class MagicPointsTest {
	private final TestWorld world = new TestWorld();
	private final LocalPlayer clientPlayer = world.client.player;

	@Test
	void joiningGivesTwentyPointsOnlyToPlayersWithout() {
		assertEquals(20, world.magic());
		world.player.setAttached(TourmalineAttachments.MAGIC_POINTS, 5);
		// Firing the join event again for a player who already has 5 points keeps them, since only
		// a player without points gets 20.
		ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new ServerGamePacketListenerImpl(world.player), null, world.server);
		assertEquals(5, world.magic());
	}

	@Test
	void setMagicSetsThePlayersPoints() throws CommandSyntaxException {
		var dispatcher = world.server.getCommands().getDispatcher();
		// A plain player's source lacks permission, so the command fails and the points stay at
		// 20.
		assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("set_magic 5", world.player.createCommandSourceStack()));
		assertEquals(20, world.magic());
		// A source at gamemaster level may run the command.
		CommandSourceStack operator = new CommandSourceStack(world.player, Commands.LEVEL_GAMEMASTERS);
		dispatcher.execute("set_magic 5", operator);
		assertEquals(5, world.magic());
		// A negative value is rejected, leaving the points at 5.
		assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("set_magic -1", operator));
		// Run from the server's own source, the command does not change this player's points.
		dispatcher.execute("set_magic 9", world.server.createCommandSourceStack());
		assertEquals(5, world.magic());
	}

	private List<GuiGraphicsExtractor.Text> decorations(ItemLike item, int count, int points) {
		// The points go on the client player because the decorations are drawn from the client's
		// side.
		clientPlayer.setAttached(TourmalineAttachments.MAGIC_POINTS, points);
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		// Draws the stack's decorations at (10, 20), and the texts list records what was drawn.
		graphics.itemDecorations(world.client.font, new ItemStack(item, count), 10, 20);
		return graphics.texts;
	}

	@Test
	void magicItemsShowHowManyCastsThePointsCover() {
		// With 7 points the wand shows "7" at (21, 29) in 0xFF00B7EC. The dagger shows 2 from the
		// same 7 points, so only whole casts count, and 0 points still show "0".
		assertEquals(List.of(new GuiGraphicsExtractor.Text("7", 21, 29, 0xFF00B7EC)), decorations(TourmalineItems.MAGIC_WAND, 1, 7));
		assertEquals("2", decorations(TourmalineItems.MAGIC_DAGGER, 1, 7).get(0).text());
		assertEquals("0", decorations(TourmalineItems.MAGIC_DAGGER, 1, 0).get(0).text());
		// A MAGIC_COST of 0 shows the infinity sign instead of a number.
		Item free = new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Tourmaline.id("free"))).component(TourmalineComponents.MAGIC_COST, 0));
		assertEquals(new GuiGraphicsExtractor.Text("\u221e", 21, 29, 0xFF00B7EC), decorations(free, 1, 7).get(0));
		// No text appears for a stack of 2 magic items or for an item without a magic cost.
		assertTrue(decorations(TourmalineItems.MAGIC_WAND, 2, 7).isEmpty());
		assertTrue(decorations(TourmalineItems.RUBELLITE, 1, 7).isEmpty());
	}

	private List<String> bar() {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		// Renders the whole HUD once with a zero delta and records each blit as texture path, x, y
		// and width.
		world.client.gui.extractRenderState(graphics, DeltaTracker.ZERO);
		return graphics.blits.stream().map(blit -> blit.texture().path() + " " + blit.x() + " " + blit.y() + " " + blit.width()).toList();
	}

	@Test
	void magicBarReplacesTheExperienceBarWhileAMagicItemIsHeld() {
		// With no magic item held, nothing is blitted.
		assertTrue(bar().isEmpty());
		clientPlayer.getAttribute(TourmalineAttributes.MAX_MAGIC).setBaseValue(10);
		clientPlayer.setAttached(TourmalineAttachments.MAGIC_POINTS, 6);
		clientPlayer.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(TourmalineItems.MAGIC_DAGGER));
		// A dagger in the off hand alone brings up the bar: the background at 182 wide, the
		// progress at 92 wide for 6 of 10 points, then the notched overlay, all at (149, 241).
		assertEquals(List.of("textures/gui/magic_background.png 149 241 182", "textures/gui/magic_progress.png 149 241 92", "textures/gui/notched_3.png 149 241 182"), bar());
	}

	@Test
	void frozenWidensTheView() {
		float speed = 0.1F;
		// Trace: speed 0.1 gives (0.1 / 0.1 + 1) / 2 = 1.0 before freezing.
		assertEquals((speed / 0.1F + 1.0F) / 2.0F, clientPlayer.getFieldOfViewModifier(true, 0), 1e-6);
		clientPlayer.addEffect(new MobEffectInstance(TourmalineMobEffects.FROZEN, 50), null);
		// While frozen, the speed term drops to 0 and the result is scaled by 1.25: (0 + 1) / 2 *
		// 1.25 = 0.625.
		assertEquals((0 / 0.1F + 1.0F) / 2.0F * 1.25F, clientPlayer.getFieldOfViewModifier(true, 0), 1e-6);
	}

	@Test
	void frozenEntitiesAreDrawnShaking() {
		// An anonymous subclass supplies createRenderState, the one method the renderer leaves for
		// subclasses.
		var renderer = new LivingEntityRenderer<Mob, LivingEntityRenderState>(new EntityRendererProvider.Context()) {
			@Override
			public LivingEntityRenderState createRenderState() {
				return new LivingEntityRenderState();
			}
		};
		Mob pig = new Mob(EntityType.PIG, world.client.level);
		// Without the FROZEN attachment, the pig's body does not shake.
		assertEquals(0, renderer.bodyShake(renderer.createRenderState(pig, 0)));
		pig.setAttached(TourmalineAttachments.FROZEN, Unit.INSTANCE);
		// With FROZEN attached, extraction sets the flag on the state and bodyShake turns nonzero.
		LivingEntityRenderState state = renderer.createRenderState(pig, 0);
		assertTrue(((LivingEntityRenderStateInject) state).tourmaline$isFrozen());
		assertTrue(renderer.bodyShake(state) != 0);
	}
}
