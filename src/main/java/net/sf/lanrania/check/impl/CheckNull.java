/*
 * Predicate that passes exactly when the given object is null.
 */
package net.sf.lanrania.check.impl;

import net.sf.lanrania.check.Check;

public class CheckNull implements Check {

	@Override
	public boolean test(final Object obj) {
		return obj == null;
	}
}
