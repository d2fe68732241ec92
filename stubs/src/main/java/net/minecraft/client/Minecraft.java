// Stand-in for the game: the client with its player, level, screen, window and GUI.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
	private static Minecraft instance;
	public final Font font = new Font();
	public final Gui gui;
	public LocalPlayer player;
	public ClientLevel level;
	public Screen screen;
	/** The server side of this client's connection. */
	public ServerPlayer serverPlayer;
	private final Window window = new Window(480, 270);

	private Minecraft() {
		instance = this;
		gui = new Gui(this);
	}

	public static synchronized Minecraft getInstance() {
		return instance != null ? instance : new Minecraft();
	}

	public Window getWindow() {
		return window;
	}

	/**
	 * Unlike the game, the old screen gets no removed call, and null never becomes the title
	 * screen.
	 */
	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null) screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
	}

	public void connect(ServerPlayer serverPlayer) {
		this.serverPlayer = serverPlayer;
		level = serverPlayer.level().clientLevel;
		player = new LocalPlayer(level);
	}

	public void tick() {
		if (level != null) level.tick();
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}
}
