/*
 * Contract for an operation run with named parameters that returns any result.
 */
package net.sf.lanrania.connector;

import java.util.Map;

public interface Connector {

	Object execute(final Map<String, Object> parameters);
}
