/*
 * Contract for resolving a connector from its full name.
 */
package net.sf.lanrania.connector;

public interface ConnectorBridge {

	Connector load(final String fullName);
}
