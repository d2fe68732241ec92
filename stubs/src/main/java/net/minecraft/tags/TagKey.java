// Stand-in for the game: a tag, read from data/<namespace>/tags/<registry>/<path>.json on the classpath.
package net.minecraft.tags;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
	private static final Map<String, Set<Identifier>> LOADED = new HashMap<>();

	public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
		return new TagKey<>(registry, location);
	}

	public boolean contains(Identifier id) {
		return entries(registry.identifier().path(), location).contains(id);
	}

	/**
	 * Tags are read from classpath JSON once and cached, where the game binds them from data
	 * packs; entries written as objects throw here.
	 */
	private static synchronized Set<Identifier> entries(String folder, Identifier tag) {
		String path = "data/" + tag.namespace() + "/tags/" + folder + "/" + tag.path() + ".json";
		Set<Identifier> known = LOADED.get(path);
		if (known != null) return known;
		Set<Identifier> ids = new HashSet<>();
		try (Reader reader = new InputStreamReader(TagKey.class.getClassLoader().getResourceAsStream(path))) {
			for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
				String entry = value.getAsString();
				if (entry.startsWith("#")) ids.addAll(entries(folder, Identifier.parse(entry.substring(1))));
				else ids.add(Identifier.parse(entry));
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read tag " + path, e);
		}
		LOADED.put(path, ids);
		return ids;
	}
}
