/*
 * Contract for looking up a messaging bridge by its full name.
 */
package net.sf.lanrania.cloud.messaging;

public interface MessagingBridgeLoader {

	MessagingBridge getMessagingBridge(final String fullName);
}
