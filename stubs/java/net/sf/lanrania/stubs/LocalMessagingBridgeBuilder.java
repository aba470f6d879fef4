/*
 * Stand-in for a cloud message queue provider, which cannot be had here: provider "local" appends
 * each message as a line to the file named by the settings' "file".
 */
package net.sf.lanrania.stubs;

import java.util.Map;

import net.sf.lanrania.cloud.messaging.MessagingBridge;
import net.sf.lanrania.cloud.messaging.MessagingBridgeBuilder;

public class LocalMessagingBridgeBuilder implements MessagingBridgeBuilder {

	@Override
	public String getProvider() {
		return "local";
	}

	@Override
	public MessagingBridge build(final Map<String, Object> parameters) {
		return message -> LocalFiles.appendLine((String) parameters.get("file"), message);
	}
}
