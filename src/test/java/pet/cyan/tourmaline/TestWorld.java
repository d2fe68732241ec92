/*
 * Sets up the test harness. The static block starts the loader once, when the class first loads.
 * Each instance creates a new server, takes its overworld and the client singleton, then joins a
 * player. The helpers tick the server, place blocks with full updates, spawn a pig as a plain Mob,
 * put items in the player's hands and read the player's magic points.
 */
package pet.cyan.tourmaline;

import net.fabricmc.loader.impl.launch.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

import pet.cyan.tourmaline.client.TourmalineClient;
import pet.cyan.tourmaline.registry.TourmalineAttachments;

/**
 * The mod started as the loader starts it, then a fresh server with one joined player and the
 * client connected to it.
 */
public class TestWorld {
	static {
		try {
			Launcher.start();
		} catch (ReflectiveOperationException e) {
			// Rethrown unchecked, so a failed start fails class initialization and every test that
			// builds a TestWorld.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Field initializers run before the constructor body, so server, level and client exist before
	 * the player joins.
	 */
	public final MinecraftServer server = new MinecraftServer();
	public final ServerLevel level = server.overworld();
	public final Minecraft client = Minecraft.getInstance();
	public final ServerPlayer player;

	public TestWorld() {
		// loadedKeyListeners is static on TourmalineClient and outlives each world. It is emptied
		// before joining so one test's listeners do not carry into the next.
		TourmalineClient.loadedKeyListeners.clear();
		player = server.join();
	}

	public void tick(int times) {
		for (int i = 0; i < times; i++) server.tick();
	}

	public void place(BlockPos pos, Block block) {
		level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
	}

	/**
	 * A plain Mob with the pig type, positioned before it is added to the level.
	 */
	public Mob pig(double x, double y, double z) {
		Mob pig = new Mob(EntityType.PIG, level);
		pig.setPos(x, y, z);
		level.addFreshEntity(pig);
		return pig;
	}

	public void hold(InteractionHand hand, ItemLike item, int count) {
		// Replaces whatever was in that hand with a new stack of count items.
		player.setItemInHand(hand, new ItemStack(item, count));
	}

	public int magic() {
		// Returns -1 when the player has no MAGIC_POINTS attachment, so a missing value differs
		// from 0.
		return player.getAttachedOrElse(TourmalineAttachments.MAGIC_POINTS, -1);
	}
}
