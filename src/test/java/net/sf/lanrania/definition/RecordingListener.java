/*
 * Records the last callback of a definition run as one string: the callback's name plus the name
 * or message it got.
 */
package net.sf.lanrania.definition;

/**
 * Keeps the outcome of a run as text.
 */
public class RecordingListener implements ExecutionListener {

	public String outcome;

	@Override
	public void missingParameter(String name) {
		outcome = "missingParameter:" + name;
	}

	@Override
	public void validationConversion(String name, String message) {
		// The message is dropped; only the field name is kept.
		outcome = "validationConversion:" + name;
	}

	@Override
	public void error(String message) {
		outcome = "error:" + message;
	}

	@Override
	public void success() {
		outcome = "success";
	}

	@Override
	public void exception(String message) {
		outcome = "exception:" + message;
	}
}
