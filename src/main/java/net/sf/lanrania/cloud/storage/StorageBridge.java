/*
 * Contract for storing and fetching byte content under string keys.
 */
package net.sf.lanrania.cloud.storage;

public interface StorageBridge {

	void put(final String key, final byte[] content);

	byte[] get(final String key);
}
