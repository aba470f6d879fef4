/*
 * Loads notification bridges by name. Builders found through ServiceLoader are indexed by their
 * provider when the loader is created. Each request reads the name's settings from the environment
 * and builds through the builder that their "provider" selects.
 */
package net.sf.lanrania.cloud.notification.spi;

import java.util.Map;

import net.sf.lanrania.cloud.CloudProviders;
import net.sf.lanrania.cloud.notification.NotificationBridge;
import net.sf.lanrania.cloud.notification.NotificationBridgeBuilder;
import net.sf.lanrania.cloud.notification.NotificationBridgeLoader;
import net.sf.lanrania.util.environment.EnvironmentCoupling;

/**
 * Builds the bridge that a name's settings describe, with the builder of their "provider".
 */
public class NotificationBridgeLoaderSpi implements NotificationBridgeLoader {

	/**
	 * Two builders with the same provider leave only the last one ServiceLoader yields.
	 */
	private final Map<String, NotificationBridgeBuilder> builders = CloudProviders.load(NotificationBridgeBuilder.class,
			NotificationBridgeBuilder::getProvider);

	@Override
	public NotificationBridge getNotificationBridge(final String fullName) {
		final Map<String, Object> settings = EnvironmentCoupling.get(fullName);
		// An unknown or missing "provider" makes CloudProviders.find throw
		// IllegalArgumentException.
		return CloudProviders.find(builders, settings).build(settings);
	}
}
