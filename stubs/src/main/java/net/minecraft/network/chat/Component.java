// Stand-in for the game: text, either literal or translated through assets/<namespace>/lang/en_us.json.
package net.minecraft.network.chat;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public record Component(String text, boolean translatable) {
	private static final Map<String, String> LANGUAGE = new HashMap<>();

	public static Component translatable(String key) {
		return new Component(key, true);
	}

	public static Component literal(String text) {
		return new Component(text, false);
	}

	public String getString() {
		return translatable ? translate(text) : text;
	}

	private static synchronized String translate(String key) {
		// Loads en_us once, only for namespaces with a registered item; the game loads the
		// selected language from every namespace's assets.
		if (LANGUAGE.isEmpty()) {
			for (String namespace : BuiltInRegistries.ITEM.keySet().stream().map(Identifier::namespace).distinct().toList()) {
				InputStream in = Component.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
				if (in == null) continue;
				JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().entrySet().forEach(e -> LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
			}
		}
		return LANGUAGE.getOrDefault(key, key);
	}
}
