/*
 * Factory contract that names a provider and builds a notification bridge from parameters.
 */
package net.sf.lanrania.cloud.notification;

import java.util.Map;

public interface NotificationBridgeBuilder {

	String getProvider();

	NotificationBridge build(final Map<String, Object> parameters);
}
