/*
 * Loads storage bridges by name. ServiceLoader's builders are keyed by provider once for each
 * loader instance. Each call reads the name's environment settings and builds with the builder for
 * their "provider", passing it the whole settings map.
 */
package net.sf.lanrania.cloud.storage.spi;

import java.util.Map;

import net.sf.lanrania.cloud.CloudProviders;
import net.sf.lanrania.cloud.storage.StorageBridge;
import net.sf.lanrania.cloud.storage.StorageBridgeBuilder;
import net.sf.lanrania.cloud.storage.StorageBridgeLoader;
import net.sf.lanrania.util.environment.EnvironmentCoupling;

/**
 * Builds the bridge that a name's settings describe, with the builder of their "provider".
 */
public class StorageBridgeLoaderSpi implements StorageBridgeLoader {

	/**
	 * A later builder with a repeated provider replaces the earlier one.
	 */
	private final Map<String, StorageBridgeBuilder> builders = CloudProviders.load(StorageBridgeBuilder.class,
			StorageBridgeBuilder::getProvider);

	@Override
	public StorageBridge getStorageBridge(final String fullName) {
		final Map<String, Object> settings = EnvironmentCoupling.get(fullName);
		// A provider with no registered builder throws IllegalArgumentException.
		return CloudProviders.find(builders, settings).build(settings);
	}
}
