/*
 * Contract for sending a message to a recipient with extra parameters.
 */
package net.sf.lanrania.cloud.notification;

import java.util.Map;

public interface NotificationBridge {

	void send(final String to, final String message, final Map<String, Object> parameters);
}
