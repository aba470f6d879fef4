package net.sf.lanrania.function;

/**
 * Outcome of one function run: whether it succeeded, a failure message and the data it produced.
 */
public class FunctionEvalResult<T> {

	private final boolean success;
	private final String message;
	private final T data;

	/**
	 * Neither message nor data; used where only the outcome matters.
	 */
	public FunctionEvalResult(boolean success) {
		this(success, null, null);
	}

	/**
	 * No message even when success is false, so a failure made this way explains nothing.
	 */
	public FunctionEvalResult(boolean success, T data) {
		this(success, null, data);
	}

	/**
	 * A null message means success.
	 */
	public FunctionEvalResult(String message, T data) {
		this(message == null, message, data);
	}

	/**
	 * Flag and message are independent here: nothing stops success with a message, or failure
	 * without one.
	 */
	public FunctionEvalResult(boolean success, String message, T data) {
		this.success = success;
		this.message = message;
		this.data = data;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public T getData() {
		return data;
	}
}
