/*
 * Maps the three check names to shared instances; names match case-sensitively, and null or any
 * other name gives null.
 */
package net.sf.lanrania.check;

import net.sf.lanrania.check.impl.CheckNotNull;
import net.sf.lanrania.check.impl.CheckNull;
import net.sf.lanrania.check.impl.CheckNullOrEmpty;

/**
 * Finds a check by name; an unknown name gives null.
 */
public final class CheckCoupling {

	/**
	 * Each check is built once here and handed to every caller, so an instance serves all lookups.
	 */
	private static final Check NULL = new CheckNull();
	private static final Check NOT_NULL = new CheckNotNull();
	private static final Check NULL_OR_EMPTY = new CheckNullOrEmpty();

	private CheckCoupling() {
	}

	public static Check get(String name) {
		if ("NULL".equals(name)) {
			return NULL;
		} else if ("NOT_NULL".equals(name)) {
			return NOT_NULL;
		} else if ("NULL_OR_EMPTY".equals(name)) {
			return NULL_OR_EMPTY;
		}
		return null;
	}
}
