/*
 * Tests the checkpoint structure around CHECKPOINT at (10, 2, 10), with its base one block below.
 * The at helper turns local coordinates into world positions for whichever side is open, and turn
 * rotates stair facings the same way. build places a whole structure through both, so one layout
 * serves all four orientations. The tests cover turning glass into bases and beacons, where
 * anchors may place checkpoints, what using a checkpoint refills, upgrades near a beacon
 * checkpoint, the upgrade item model property, respawning and the raised food maximum.
 */
package pet.cyan.tourmaline.checkpoint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;

import com.google.gson.JsonParser;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperties;
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperty;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.junit.jupiter.api.Test;

import pet.cyan.tourmaline.TestWorld;
import pet.cyan.tourmaline.Tourmaline;
import pet.cyan.tourmaline.networking.UpgradingRequestPayload;
import pet.cyan.tourmaline.registry.TourmalineAttachments;
import pet.cyan.tourmaline.registry.TourmalineAttributes;
import pet.cyan.tourmaline.registry.TourmalineBlocks;
import pet.cyan.tourmaline.registry.TourmalineGameRules;
import pet.cyan.tourmaline.registry.TourmalineItems;

class CheckpointTest {
	private static final BlockPos CHECKPOINT = new BlockPos(10, 2, 10);
	private static final BlockPos BASE = CHECKPOINT.below();
	/**
	 * JUnit makes a new instance for each test, so each test starts with a fresh world. The
	 * orientation test also swaps in new worlds itself.
	 */
	private TestWorld world = new TestWorld();

	/** Local x runs along the back wall, local z from the back wall towards the open side. */
	private static BlockPos at(Direction open, int x, int y, int z) {
		// Example: open NORTH with x = 1, y = 0, z = 1 gives offset(-1, 0, -1), which is (9, 2,
		// 9). SOUTH is the default, where local and world axes match.
		return switch (open) {
			case NORTH -> CHECKPOINT.offset(-x, y, -z);
			case WEST -> CHECKPOINT.offset(-z, y, x);
			case EAST -> CHECKPOINT.offset(z, y, -x);
			default -> CHECKPOINT.offset(x, y, z);
		};
	}

	private static Direction turn(Direction open, Direction facing) {
		// Sends the facing's x and z steps through at, then looks for the neighbour of CHECKPOINT
		// at that spot. Example: open NORTH and EAST map step (1, 0) to offset (-1, 0, 0), so the
		// result is WEST. Up and down have zero x and z steps, land on CHECKPOINT itself and
		// throw.
		BlockPos turned = at(open, facing.getStepX(), 0, facing.getStepZ());
		for (Direction direction : Direction.values()) if (CHECKPOINT.relative(direction).equals(turned)) return direction;
		throw new IllegalArgumentException();
	}

	private void build(Direction open) {
		// The obsidian goes under the glass before the verdelite block is used, since glass with
		// nothing beneath stays glass in the first test.
		world.place(at(open, 0, -2, 0), Blocks.OBSIDIAN);
		world.place(BASE, Blocks.GLASS);
		world.hold(InteractionHand.MAIN_HAND, TourmalineBlocks.VERDELITE_BLOCK, 1);
		// Using the gem block on the glass over obsidian turns it into a checkpoint base.
		world.player.useItemOn(InteractionHand.MAIN_HAND, BASE);
		// The rest forms the frame: an iron block behind the checkpoint, stone under the front,
		// and a stair on each side of the iron block, both facing inward.
		world.place(at(open, 0, 0, -1), Blocks.IRON_BLOCK);
		world.place(at(open, 0, -2, 1), Blocks.STONE);
		world.level.setBlock(at(open, -1, 0, -1), Blocks.STONE_BRICK_STAIRS.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, turn(open, Direction.EAST)), Block.UPDATE_ALL);
		world.level.setBlock(at(open, 1, 0, -1), Blocks.STONE_BRICK_STAIRS.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, turn(open, Direction.WEST)), Block.UPDATE_ALL);
		// The chiseled stone bricks behind the base are the piece the orientation test later swaps
		// for stone.
		world.place(at(open, 0, -1, -1), Blocks.CHISELED_STONE_BRICKS);
		world.place(at(open, -1, -1, -1), Blocks.STONE_BRICKS);
		world.place(at(open, 1, -1, -1), Blocks.STONE_BRICKS);
		// Four slabs on both sides of the base, level with it and one block towards the open side.
		// The orientation test removes the one at (1, -1, 1).
		for (int[] slab : new int[][]{{1, 0}, {-1, 0}, {1, 1}, {-1, 1}}) world.place(at(open, slab[0], -1, slab[1]), Blocks.STONE_BRICK_SLAB);
	}

	private InteractionResult useAnchor() {
		world.hold(InteractionHand.MAIN_HAND, Items.RESPAWN_ANCHOR, 1);
		// Always a single anchor, so a successful placement leaves the hand empty.
		return world.player.useItemOn(InteractionHand.MAIN_HAND, BASE);
	}

	/** A checkpoint on a beacon, open to the south, with both players standing on its open side. */
	private void powerfulCheckpoint() {
		build(Direction.SOUTH);
		useAnchor();
		world.hold(InteractionHand.MAIN_HAND, Items.NETHER_STAR, 1);
		// A nether star on the base turns it into a beacon, which makes the checkpoint powerful.
		world.player.useItemOn(InteractionHand.MAIN_HAND, BASE);
		world.tick(1);
		// The server and client players are moved separately, since both are read later: the
		// server when upgrading and the client by the model property. (10.5, 1, 11.5) is the block
		// centre one step south, level with the base.
		world.player.setPos(10.5, 1, 11.5);
		world.client.player.setPos(10.5, 1, 11.5);
	}

	@Test
	void gemBlocksTurnGlassOnObsidianIntoBasesAndNetherStarsIntoBeacons() {
		world.place(new BlockPos(0, 0, 0), Blocks.OBSIDIAN);
		world.place(new BlockPos(0, 1, 0), Blocks.GLASS);
		world.place(new BlockPos(5, 1, 5), Blocks.GLASS);
		world.hold(InteractionHand.MAIN_HAND, TourmalineItems.RUBELLITE, 2);
		// A gem item, unlike a gem block, leaves glass on obsidian unchanged.
		world.player.useItemOn(InteractionHand.MAIN_HAND, new BlockPos(0, 1, 0));
		world.hold(InteractionHand.MAIN_HAND, TourmalineBlocks.INDICOLITE_BLOCK, 2);
		// A gem block on glass with nothing below also changes nothing. The count of 2 checked
		// below shows neither use spent an item.
		world.player.useItemOn(InteractionHand.MAIN_HAND, new BlockPos(5, 1, 5));
		assertTrue(world.level.getBlockState(new BlockPos(0, 1, 0)).is(Blocks.GLASS));
		assertTrue(world.level.getBlockState(new BlockPos(5, 1, 5)).is(Blocks.GLASS));
		assertEquals(2, world.player.getItemInHand(InteractionHand.MAIN_HAND).count());

		// On obsidian, the indicolite block gives an indicolite base, spends one block and plays
		// the amethyst place sound.
		assertEquals(InteractionResult.SUCCESS, world.player.useItemOn(InteractionHand.MAIN_HAND, new BlockPos(0, 1, 0)));
		assertTrue(world.level.getBlockState(new BlockPos(0, 1, 0)).is(TourmalineBlocks.INDICOLITE_CHECKPOINT_BASE));
		assertEquals(1, world.player.getItemInHand(InteractionHand.MAIN_HAND).count());
		assertEquals(SoundEvents.AMETHYST_BLOCK_PLACE, world.level.sounds.getLast());

		world.hold(InteractionHand.MAIN_HAND, Items.NETHER_STAR, 1);
		// A nether star on the base makes a beacon and is used up.
		world.player.useItemOn(InteractionHand.MAIN_HAND, new BlockPos(0, 1, 0));
		assertTrue(world.level.getBlockState(new BlockPos(0, 1, 0)).is(Blocks.BEACON));
		assertTrue(world.player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());
	}

	@Test
	void anchorsPlaceCheckpointsOnlyOnWholeStructuresInEveryOrientation() {
		for (Direction open : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST}) {
			// A fresh world for each orientation, so the previous structure cannot count.
			world = new TestWorld();
			build(open);
			// With one slab missing, the anchor gives CONSUME and no checkpoint block appears.
			world.place(at(open, 1, -1, 1), Blocks.AIR);
			assertEquals(InteractionResult.CONSUME, useAnchor());
			assertTrue(world.level.getBlockState(CHECKPOINT).isAir());
			world.place(at(open, 1, -1, 1), Blocks.STONE_BRICK_SLAB);
			assertEquals(InteractionResult.SUCCESS, useAnchor(), open.toString());
			assertTrue(world.player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());
			world.tick(1);
			CheckpointBlockEntity checkpoint = (CheckpointBlockEntity) world.level.getBlockEntity(CHECKPOINT);
			// getDirection reports the structure's open side in every orientation.
			assertEquals(open, checkpoint.getDirection());

			// Saved and then loaded into a new block entity, the direction survives the round
			// trip.
			CompoundTag saved = checkpoint.saveWithoutMetadata(world.level.registryAccess());
			CheckpointBlockEntity loaded = new CheckpointBlockEntity(CHECKPOINT, checkpoint.getBlockState());
			loaded.loadWithComponents(new ValueInput(saved));
			assertEquals(open, loaded.getDirection());

			// Breaking the frame by swapping the chiseled bricks for stone removes the checkpoint
			// within one tick.
			world.place(at(open, 0, -1, -1), Blocks.STONE);
			world.tick(1);
			assertTrue(world.level.getBlockState(CHECKPOINT).isAir());
		}
	}

	@Test
	void checkpointsSetSpawnAndRefillEverything() {
		build(Direction.EAST);
		useAnchor();
		// Max food is raised to 24 so the refill shows food fills to the attribute, not to 20.
		world.player.getAttribute(TourmalineAttributes.MAX_FOOD).setBaseValue(24);
		// Using either the checkpoint block or the base below it works as using the checkpoint.
		for (BlockPos used : new BlockPos[]{CHECKPOINT, BASE}) {
			world.player.setHealth(3);
			world.player.getFoodData().setFoodLevel(2);
			world.player.setAttached(TourmalineAttachments.MAGIC_POINTS, 0);
			// A count of 0 makes the stack empty, so each click is effectively empty-handed.
			world.hold(InteractionHand.MAIN_HAND, Items.NETHER_STAR, 0);
			assertEquals(InteractionResult.SUCCESS_SERVER, world.player.useItemOn(InteractionHand.MAIN_HAND, used));
			assertEquals(20, world.player.getHealth());
			assertEquals(24, world.player.getFoodData().getFoodLevel());
			// Saturation ends at 6, and respawn is set to CHECKPOINT even when BASE is the block
			// clicked.
			assertEquals(6, world.player.getFoodData().getSaturationLevel());
			assertEquals(20, world.magic());
			assertEquals(CHECKPOINT, world.player.getRespawnConfig().respawnData().pos());
		}
	}

	@Test
	void upgradeItemsClickedNearAPowerfulCheckpointRaiseTheirMaximum() {
		powerfulCheckpoint();
		LocalPlayer clientPlayer = world.client.player;
		for (var player : new net.minecraft.world.entity.player.Player[]{world.player, clientPlayer}) {
			// Both inventories get the same items, so the client screen and the server agree about
			// slots 5 and 6.
			player.getInventory().setItem(5, new ItemStack(TourmalineItems.RUBELLITE_FLOWER, 3));
			player.getInventory().setItem(6, new ItemStack(TourmalineItems.RUBELLITE, 1));
		}
		AbstractContainerScreen screen = new AbstractContainerScreen(clientPlayer, Component.literal(""));
		// Near the beacon checkpoint, clicking an upgrade item uses it instead of picking it up.
		// Nothing is carried, max health rises from 20 to 24, the stack drops from 3 to 2 and the
		// wolf armour sound plays.
		screen.clickSlot(5, 0, ContainerInput.PICKUP);
		assertTrue(screen.getCarried().isEmpty());
		assertEquals(24, world.player.getMaxHealth());
		assertEquals(2, world.player.getInventory().getItem(5).count());
		assertEquals(SoundEvents.ARMOR_EQUIP_WOLF.value(), world.level.sounds.getLast());

		// With the rule at 1, the one upgrade already used is the cap. Another click and the
		// direct requests for 99 and -1 leave health and the stack as they were.
		world.level.getGameRules().set(TourmalineGameRules.MAX_HEALTH_UPGRADES, 1);
		screen.clickSlot(5, 0, ContainerInput.PICKUP);
		ClientPlayNetworking.send(new UpgradingRequestPayload(99));
		ClientPlayNetworking.send(new UpgradingRequestPayload(-1));
		assertEquals(24, world.player.getMaxHealth());
		assertEquals(2, world.player.getInventory().getItem(5).count());

		// Rubellite is not an upgrade item, so it is picked up as usual.
		screen.clickSlot(6, 0, ContainerInput.PICKUP);
		assertTrue(screen.getCarried().is(TourmalineItems.RUBELLITE));
		world.level.getGameRules().set(TourmalineGameRules.MAX_HEALTH_UPGRADES, 5);
		// The cap is raised to 5, but both players are moved to (20, 1, 20), away from the
		// checkpoint. The click just picks up the flower, and the server also refuses a direct
		// request for slot 5.
		world.player.setPos(20, 1, 20);
		clientPlayer.setPos(20, 1, 20);
		screen.clickSlot(5, 0, ContainerInput.PICKUP);
		assertTrue(screen.getCarried().is(TourmalineItems.RUBELLITE_FLOWER));
		ClientPlayNetworking.send(new UpgradingRequestPayload(5));
		assertEquals(24, world.player.getMaxHealth());
	}

	@Test
	void upgradeItemsLookUpgradableOnlyNearAPowerfulCheckpoint() throws Exception {
		// Looks up the mod's upgrade property by id in the game's conditional property mapper and
		// builds an instance of it.
		ConditionalItemModelProperty property = (ConditionalItemModelProperty) ConditionalItemModelProperties.ID_MAPPER.getValue(Tourmaline.id("upgrade")).factory().get();
		ItemStack leaf = new ItemStack(TourmalineItems.VERDELITE_LEAF);
		// False for an upgrade item before any checkpoint exists. It becomes true once the client
		// player stands by the beacon checkpoint, but stays false there for verdelite, which is
		// not an upgrade item.
		assertFalse(property.get(leaf, world.client.level, world.client.player, 0, ItemDisplayContext.GUI));
		powerfulCheckpoint();
		assertTrue(property.get(leaf, world.client.level, world.client.player, 0, ItemDisplayContext.GUI));
		assertFalse(property.get(new ItemStack(TourmalineItems.VERDELITE), world.client.level, world.client.player, 0, ItemDisplayContext.GUI));
		// Each upgrade item's model JSON has to name the tourmaline:upgrade property for the check
		// above to affect how the item looks.
		for (String item : new String[]{"rubellite_flower", "verdelite_leaf", "indicolite_mushroom"}) {
			var model = JsonParser.parseReader(new InputStreamReader(getClass().getClassLoader().getResourceAsStream("assets/tourmaline/items/" + item + ".json"))).getAsJsonObject().getAsJsonObject("model");
			assertEquals("tourmaline:upgrade", model.get("property").getAsString());
		}
	}

	@Test
	void respawnedPlayersKeepTheirUpgradesAndStartFull() {
		// Permanent modifiers of 8, 4 and 12 go on max health, max food and max magic, with only 3
		// magic points left.
		world.player.getAttribute(Attributes.MAX_HEALTH).addOrReplacePermanentModifier(new AttributeModifier(Tourmaline.MAX_HEALTH_UPGRADE, 8, AttributeModifier.Operation.ADD_VALUE));
		world.player.getAttribute(TourmalineAttributes.MAX_FOOD).addOrReplacePermanentModifier(new AttributeModifier(Tourmaline.MAX_FOOD_UPGRADE, 4, AttributeModifier.Operation.ADD_VALUE));
		world.player.getAttribute(TourmalineAttributes.MAX_MAGIC).addOrReplacePermanentModifier(new AttributeModifier(Tourmaline.MAX_MAGIC_UPGRADE, 12, AttributeModifier.Operation.ADD_VALUE));
		world.player.setAttached(TourmalineAttachments.MAGIC_POINTS, 3);
		ServerPlayer respawned = world.server.respawn(world.player, false);
		// Everything is full after respawn: health 20 + 8 = 28, food 20 + 4 = 24 and magic 20 + 12
		// = 32. So the modifiers are kept and the points refilled.
		assertEquals(28, respawned.getHealth());
		assertEquals(24, respawned.getFoodData().getFoodLevel());
		assertEquals(32, respawned.getAttachedOrElse(TourmalineAttachments.MAGIC_POINTS, 0));
	}

	@Test
	void foodFillsToTheRaisedMaximum() {
		world.client.player.getFoodData().setFoodLevel(10);
		// At food 10, the client player needs food under the default maximum.
		assertTrue(world.client.player.getFoodData().needsFood());
		world.tick(1);
		world.player.getFoodData().setFoodLevel(18);
		// From 18, eating 4 would give 22, but the level stops at the default 20 and no more food
		// is needed.
		world.player.getFoodData().eat(4, 0.5F);
		assertEquals(20, world.player.getFoodData().getFoodLevel());
		assertFalse(world.player.getFoodData().needsFood());

		world.player.getAttribute(TourmalineAttributes.MAX_FOOD).setBaseValue(24);
		// One tick after the maximum is raised to 24, eating 6 from 20 stops at 24 instead of 26.
		// At 23, food is wanted again.
		world.tick(1);
		world.player.getFoodData().eat(6, 0.5F);
		assertEquals(24, world.player.getFoodData().getFoodLevel());
		assertFalse(world.player.getFoodData().needsFood());
		world.player.getFoodData().setFoodLevel(23);
		assertTrue(world.player.getFoodData().needsFood());
	}
}
