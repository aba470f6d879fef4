/*
 * Contract for looking up a notification bridge by its full name.
 */
package net.sf.lanrania.cloud.notification;

public interface NotificationBridgeLoader {

	NotificationBridge getNotificationBridge(final String fullName);
}
