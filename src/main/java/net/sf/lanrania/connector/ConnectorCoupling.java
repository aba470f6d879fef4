/*
 * Static utility that resolves a connector by full name through one shared bridge and runs it with
 * the given parameters. The bridge's load is invoked on every call.
 */
package net.sf.lanrania.connector;

import java.util.Map;

import net.sf.lanrania.connector.spi.ConnectorBridgeSpi;

public final class ConnectorCoupling {
	private static final ConnectorBridge BRIDGE = new ConnectorBridgeSpi();

	private ConnectorCoupling() {
		super();
	}

	public static Object execute(final String fullName, final Map<String, Object> parameters) {
		return BRIDGE.load(fullName).execute(parameters);
	}
}
