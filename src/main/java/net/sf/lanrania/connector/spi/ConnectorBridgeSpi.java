/*
 * Builds HTTP GET connectors from a settings map, given directly to build or read from the
 * environment by name through load. build turns each entry of "parameters" into an HTTP parameter
 * carrying four flags. It defaults absent headers to an empty map, then hands base, mimetype,
 * headers and parameters to the GET connector.
 */
package net.sf.lanrania.connector.spi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.sf.lanrania.connector.Connector;
import net.sf.lanrania.connector.ConnectorBridge;
import net.sf.lanrania.util.environment.EnvironmentCoupling;
import net.sf.lanrania.util.type.Bool;

/**
 * Builds an HTTP GET connector from the settings of its name: {"base", "mimetype", "headers",
 * "parameters": [{"name", "inQuery", "mandatoryInQuery", "inBody", "mandatoryInBody"}]}.
 */
public class ConnectorBridgeSpi implements ConnectorBridge, ConnectorBuilder {

	@Override
	public Connector load(final String fullName) {
		return build(EnvironmentCoupling.get(fullName));
	}

	@Override
	@SuppressWarnings("unchecked")
	public Connector build(final Map<String, Object> parameters) {
		final List<ConnectorHttpParameter> httpParameters = new ArrayList<>();
		// An absent "parameters" list gives a connector with no parameters; an element that is not
		// a map fails with ClassCastException.
		final List<Map<String, Object>> defParameters = (List<Map<String, Object>>) parameters.get("parameters");
		if (defParameters != null) {
			for (final Map<String, Object> p : defParameters) {
				// The four flags go through Bool.valueOf on the raw setting values, in the order
				// inQuery, mandatoryInQuery, inBody, mandatoryInBody.
				httpParameters.add(new ConnectorHttpParameter((String) p.get("name"), Bool.valueOf(p.get("inQuery")),
						Bool.valueOf(p.get("mandatoryInQuery")), Bool.valueOf(p.get("inBody")), Bool.valueOf(p.get("mandatoryInBody"))));
			}
		}
		Map<String, String> headers = (Map<String, String>) parameters.get("headers");
		// Absent headers become an empty map, so the connector is never handed null headers.
		if (headers == null) {
			headers = Collections.emptyMap();
		}
		// base and mimetype are passed as found and are null when absent.
		return new ConnectorHttpGet((String) parameters.get("base"), (String) parameters.get("mimetype"), headers, httpParameters);
	}
}
