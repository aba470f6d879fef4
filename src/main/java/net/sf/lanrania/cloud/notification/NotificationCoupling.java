/*
 * Static entry point that hands notification bridge lookups by full name to one shared loader,
 * created when the class loads.
 */
package net.sf.lanrania.cloud.notification;

import net.sf.lanrania.cloud.notification.spi.NotificationBridgeLoaderSpi;

public class NotificationCoupling {
	private static final NotificationBridgeLoader LOADER = new NotificationBridgeLoaderSpi();

	public static NotificationBridge getNotificationBridge(final String fullName) {
		return LOADER.getNotificationBridge(fullName);
	}
}
