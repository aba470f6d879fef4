/*
 * Compares a parameter with a bare name for Arrays.binarySearch, which passes the array element
 * first and the searched key second.
 */
package net.sf.lanrania.connector.spi;

import java.util.Comparator;

final class ConnectorHttpParameterNameComparator implements Comparator<Object> {

	@Override
	public int compare(final Object o1, final Object o2) {
		return compare0((ConnectorHttpParameter) o1, (String) o2);
	}

	int compare0(final ConnectorHttpParameter o1, final String o2) {
		return o1.getName().compareTo(o2);
	}
}
