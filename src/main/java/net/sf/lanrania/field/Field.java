package net.sf.lanrania.field;

import net.sf.lanrania.validator.ValidationConversionResult;

/**
 * An input field of a definition: its name, whether it may be absent, and how its value is
 * checked and converted.
 */
public interface Field {

	String getName();

	boolean isOptional();

	/**
	 * Checks and converts in one call; on success the result carries the value to use.
	 */
	ValidationConversionResult validateAndConvert(Object value);
}
