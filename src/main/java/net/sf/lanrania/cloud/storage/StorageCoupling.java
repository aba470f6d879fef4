/*
 * Static entry point that hands storage bridge lookups by full name to one shared loader, created
 * when the class loads.
 */
package net.sf.lanrania.cloud.storage;

import net.sf.lanrania.cloud.storage.spi.StorageBridgeLoaderSpi;

public class StorageCoupling {
	private static final StorageBridgeLoader LOADER = new StorageBridgeLoaderSpi();

	public static StorageBridge getStorageBridge(final String fullName) {
		return LOADER.getStorageBridge(fullName);
	}
}
