/*
 * Stand-in for a push notification provider, which cannot be had here: provider "local" appends
 * "to<TAB>message" as a line to the file named by the settings' "file".
 */
package net.sf.lanrania.stubs;

import java.util.Map;

import net.sf.lanrania.cloud.notification.NotificationBridge;
import net.sf.lanrania.cloud.notification.NotificationBridgeBuilder;

public class LocalNotificationBridgeBuilder implements NotificationBridgeBuilder {

	@Override
	public String getProvider() {
		return "local";
	}

	@Override
	public NotificationBridge build(final Map<String, Object> parameters) {
		return (to, message, ignored) -> LocalFiles.appendLine((String) parameters.get("file"), to + "\t" + message);
	}
}
