/*
 * Factory contract that names a provider and builds a messaging bridge from parameters.
 */
package net.sf.lanrania.cloud.messaging;

import java.util.Map;

public interface MessagingBridgeBuilder {

	String getProvider();

	MessagingBridge build(final Map<String, Object> parameters);
}
