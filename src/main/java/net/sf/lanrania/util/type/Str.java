package net.sf.lanrania.util.type;

import java.util.Collection;
import java.util.List;

public final class Str {

	private static final String[] EMPTY = new String[0];

	private Str() {
	}

	/**
	 * A JSON list of strings, or null.
	 */
	@SuppressWarnings("unchecked")
	public static List<String> toList(Object value) {
		// Unchecked: a non-List throws ClassCastException here. A non-String element fails only
		// when it is read.
		return (List<String>) value;
	}

	/**
	 * Null or empty input gives a shared empty array.
	 */
	public static String[] toArray(Collection<String> list) {
		if (list == null || list.isEmpty()) {
			return EMPTY;
		}
		return list.toArray(new String[list.size()]);
	}
}
