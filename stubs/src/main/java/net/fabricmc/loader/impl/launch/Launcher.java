// Stand-in for Fabric Loader's start: runs the mods' entrypoints in the stand-in game, then an optional class's main.
package net.fabricmc.loader.impl.launch;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Arrays;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;

public class Launcher {
	private static boolean started;

	public static JsonObject modJson() {
		// Reads only the first fabric.mod.json the class loader finds, while Fabric Loader reads
		// the metadata of every mod it discovers.
		try (Reader reader = new InputStreamReader(Launcher.class.getClassLoader().getResourceAsStream("fabric.mod.json"))) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		} catch (Exception e) {
			throw new IllegalStateException("no readable fabric.mod.json on the classpath", e);
		}
	}

	/** Calls every main, then every client entrypoint, once; fails loudly when a mixin failed. */
	public static synchronized void start() throws ReflectiveOperationException {
		if (started) return;
		started = true;
		JsonObject entrypoints = modJson().getAsJsonObject("entrypoints");
		// Only class names with a public no-argument constructor work here; Fabric Loader also
		// accepts entries that name a static field or method.
		for (var name : entrypoints.getAsJsonArray("main")) ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
		Minecraft.getInstance();
		for (var name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
		if (!MixinAgent.FAILURES.isEmpty()) throw new IllegalStateException("mixins failed to apply to " + MixinAgent.FAILURES);
	}

	public static void main(String[] args) throws Throwable {
		start();
		MixinEnvironment.getCurrentEnvironment().audit();
		if (!MixinAgent.FAILURES.isEmpty() || Mixins.getUnvisitedCount() > 0) throw new IllegalStateException("mixins not applied: " + MixinAgent.FAILURES);
		MinecraftServer server = new MinecraftServer();
		server.join();
		String mod = modJson().get("id").getAsString();
		System.out.println("Loaded " + mod + ": " + BuiltInRegistries.ITEM.count(mod) + " items, " + BuiltInRegistries.BLOCK.count(mod) + " blocks, "
			+ BuiltInRegistries.BLOCK_ENTITY_TYPE.count(mod) + " block entity types, " + BuiltInRegistries.ENTITY_TYPE.count(mod) + " entity types; mixins applied");
		if (args.length > 0) {
			Method main = Class.forName(args[0]).getMethod("main", String[].class);
			main.invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
		}
	}
}
