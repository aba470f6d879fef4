/*
 * Holds the name, type label and optional flag shared by numeric fields, and gives subclasses one
 * generic bounds check to call once the input has become a Comparable value.
 */
package net.sf.lanrania.field;

import net.sf.lanrania.validator.ValidationConversionResult;

/**
 * Base of the numeric fields, whose values must lie within inclusive bounds.
 */
public abstract class FieldNumber implements Field {

	private final String name;
	private final String type;
	private final boolean optional;

	public FieldNumber(String name, String type, boolean optional) {
		this.name = name;
		this.type = type;
		this.optional = optional;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isOptional() {
		return optional;
	}

	/**
	 * Both bounds are inclusive. With min 1 and max 10, the value 10 passes unchanged and 0 fails
	 * with the type followed by " less than 1". Min is checked first, so only one message is
	 * returned.
	 */
	protected <T extends Comparable<T>> ValidationConversionResult validate(T min, T value, T max) {
		if (value.compareTo(min) < 0) {
			return new ValidationConversionResult(type + " less than " + min);
		}
		if (value.compareTo(max) > 0) {
			return new ValidationConversionResult(type + " greater than " + max);
		}
		return new ValidationConversionResult(true, value, null);
	}
}
