/*
 * Orders connector parameters by name, using String natural ordering.
 */
package net.sf.lanrania.connector.spi;

import java.util.Comparator;

final class ConnectorHttpParameterComparator implements Comparator<ConnectorHttpParameter> {

	@Override
	public int compare(final ConnectorHttpParameter o1, final ConnectorHttpParameter o2) {
		return o1.getName().compareTo(o2.getName());
	}
}
