/*
 * Contract for looking up a storage bridge by its full name.
 */
package net.sf.lanrania.cloud.storage;

public interface StorageBridgeLoader {

	StorageBridge getStorageBridge(final String fullName);
}
