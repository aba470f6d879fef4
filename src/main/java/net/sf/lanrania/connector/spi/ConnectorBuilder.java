/*
 * Factory contract that builds a connector from a parameter map.
 */
package net.sf.lanrania.connector.spi;

import java.util.Map;

import net.sf.lanrania.connector.Connector;

public interface ConnectorBuilder {

	Connector build(final Map<String, Object> parameters);
}
