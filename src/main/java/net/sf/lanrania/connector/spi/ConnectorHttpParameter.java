/*
 * Immutable description of one connector parameter. It holds the name, whether the value goes into
 * the query string, the request body or both, and a mandatory flag for each place.
 */
package net.sf.lanrania.connector.spi;

public class ConnectorHttpParameter {

	private final String name;
	private final boolean inQuery;
	/**
	 * The mandatory flags are only stored and exposed; ConnectorHttp.execute requires every
	 * parameter whatever they say.
	 */
	private final boolean mandatoryInquery;
	private final boolean inBody;
	private final boolean mandatoryInbody;

	public ConnectorHttpParameter(final String name, final boolean inQuery, final boolean mandatoryInQuery, final boolean inBody, final boolean mandatoryInBody) {
		super();
		this.name = name;
		this.inQuery = inQuery;
		mandatoryInquery = mandatoryInQuery;
		this.inBody = inBody;
		mandatoryInbody = mandatoryInBody;
	}

	public String getName() {
		return name;
	}

	public boolean isInQuery() {
		return inQuery;
	}

	public boolean isMandatoryInquery() {
		return mandatoryInquery;
	}

	public boolean isInBody() {
		return inBody;
	}

	public boolean isMandatoryInbody() {
		return mandatoryInbody;
	}
}
