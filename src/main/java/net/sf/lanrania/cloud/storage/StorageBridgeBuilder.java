/*
 * Factory contract that names a provider and builds a storage bridge from parameters.
 */
package net.sf.lanrania.cloud.storage;

import java.util.Map;

public interface StorageBridgeBuilder {

	String getProvider();

	StorageBridge build(final Map<String, Object> parameters);
}
