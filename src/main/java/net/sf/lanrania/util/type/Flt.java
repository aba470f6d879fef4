/*
 * Converts numeric text or a boxed number into a BigDecimal and rejects other types.
 */
package net.sf.lanrania.util.type;

import java.math.BigDecimal;

public final class Flt {

	private Flt() {
	}

	/**
	 * Accepts String, Integer, Long or Double; a null value throws NullPointerException.
	 */
	public static BigDecimal parse(Object value) {
		if (value instanceof String) {
			return new BigDecimal((String) value);
		} else if (value instanceof Integer || value instanceof Long) {
			return BigDecimal.valueOf(((Number) value).longValue());
		} else if (value instanceof Double) {
			// valueOf goes through the double's shortest decimal text, so 0.1 gives 0.1.
			return BigDecimal.valueOf((Double) value);
		} else {
			throw new IllegalArgumentException(value.getClass().getName());
		}
	}
}
