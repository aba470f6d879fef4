/*
 * Predicate that passes for null or for an empty map, collection or string.
 */
package net.sf.lanrania.check.impl;

import java.util.Collection;
import java.util.Map;

import net.sf.lanrania.check.Check;

public class CheckNullOrEmpty implements Check {

	@Override
	public boolean test(final Object obj) {
		if (obj == null) {
			return true;
		}
		if (obj instanceof Map) {
			return ((Map) obj).isEmpty();
		}
		if (obj instanceof Collection) {
			return ((Collection) obj).isEmpty();
		}
		final Class<?> klass = obj.getClass();
		if (String.class == klass) {
			return ((String) obj).isEmpty();
		}
		// Any other type fails here, with its class name as the exception message.
		throw new IllegalArgumentException(klass.getName());
	}
}
