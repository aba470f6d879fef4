/*
 * Loads messaging bridges by name. The builders that ServiceLoader finds are indexed by provider
 * once for each loader instance. Each call reads the name's settings from the environment, picks
 * the builder for their "provider", and builds with those same settings.
 */
package net.sf.lanrania.cloud.messaging.spi;

import java.util.Map;

import net.sf.lanrania.cloud.CloudProviders;
import net.sf.lanrania.cloud.messaging.MessagingBridge;
import net.sf.lanrania.cloud.messaging.MessagingBridgeBuilder;
import net.sf.lanrania.cloud.messaging.MessagingBridgeLoader;
import net.sf.lanrania.util.environment.EnvironmentCoupling;

/**
 * Builds the bridge that a name's settings describe, with the builder of their "provider".
 */
public class MessagingBridgeLoaderSpi implements MessagingBridgeLoader {

	/**
	 * When two builders report the same provider, the one ServiceLoader yields last replaces the
	 * earlier in the map.
	 */
	private final Map<String, MessagingBridgeBuilder> builders = CloudProviders.load(MessagingBridgeBuilder.class,
			MessagingBridgeBuilder::getProvider);

	@Override
	public MessagingBridge getMessagingBridge(final String fullName) {
		final Map<String, Object> settings = EnvironmentCoupling.get(fullName);
		// A provider with no builder throws IllegalArgumentException from CloudProviders.find.
		return CloudProviders.find(builders, settings).build(settings);
	}
}
