/*
 * Contract for a channel that sends plain text messages.
 */
package net.sf.lanrania.cloud.messaging;

public interface MessagingBridge {

	void sendStringMessage(final String message);
}
