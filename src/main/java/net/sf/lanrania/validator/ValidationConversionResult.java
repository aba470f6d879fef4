package net.sf.lanrania.validator;

/**
 * Outcome of checking and converting one input value.
 */
public class ValidationConversionResult {

	private final boolean success;
	private final Object value;
	private final String message;

	/**
	 * A failure with its message.
	 */
	public ValidationConversionResult(String message) {
		this(false, null, message);
	}

	/**
	 * Nothing ties the fields together: a failure may hold a value, and a success a message.
	 */
	public ValidationConversionResult(boolean success, Object value, String message) {
		this.success = success;
		this.value = value;
		this.message = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public Object getValue() {
		return value;
	}

	public String getMessage() {
		return message;
	}
}
