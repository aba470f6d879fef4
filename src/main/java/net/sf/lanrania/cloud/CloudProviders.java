package net.sf.lanrania.cloud;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.function.Function;

/**
 * Finds the cloud bridge builders registered with ServiceLoader, by the provider each names.
 */
public final class CloudProviders {

	private CloudProviders() {
	}

	/**
	 * When two builders name the same provider, the one ServiceLoader yields later replaces the
	 * earlier in the map.
	 */
	public static <B> Map<String, B> load(Class<B> type, Function<B, String> provider) {
		Map<String, B> builders = new HashMap<>();
		for (B builder : ServiceLoader.load(type)) {
			builders.put(provider.apply(builder), builder);
		}
		return builders;
	}

	/**
	 * The builder for the settings' "provider"; an unknown provider throws.
	 */
	public static <B> B find(Map<String, B> builders, Map<String, Object> settings) {
		Object provider = settings.get("provider");
		// A missing "provider" is looked up as a null key. Unless some builder named null, that
		// throws below.
		B builder = builders.get(provider);
		if (builder == null) {
			throw new IllegalArgumentException("Unknown provider: " + provider);
		}
		return builder;
	}
}
