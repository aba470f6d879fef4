/*
 * Static entry point that hands messaging bridge lookups by full name to one shared loader,
 * created when the class loads.
 */
package net.sf.lanrania.cloud.messaging;

import net.sf.lanrania.cloud.messaging.spi.MessagingBridgeLoaderSpi;

public class MessagingCoupling {
	private static final MessagingBridgeLoader LOADER = new MessagingBridgeLoaderSpi();

	public static MessagingBridge getMessagingBridge(final String fullName) {
		return LOADER.getMessagingBridge(fullName);
	}
}
