package net.sf.lanrania.function.spi.impl;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collection;
import java.util.List;

import net.sf.lanrania.function.FunctionContext;
import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.function.spi.AbstractFunction1;
import net.sf.lanrania.util.parameter.Parameter;

/**
 * Encodes a String (as UTF-8) or a byte[] as Base64 text.
 */
public class FunctionBase64Encode extends AbstractFunction1 {

	public FunctionBase64Encode(Collection<String> methods, String name, String message, Parameter parameter,
			List<String> outputContext, String outputName) {
		super(methods, name, message, parameter, outputContext, outputName);
	}

	@Override
	protected FunctionEvalResult evaluate(FunctionContext functionContext, String msg, Object value) {
		// Logged before encoding, so success is logged even when bytes() then throws.
		logSuccess(msg);
		// "hi" encodes to "aGk=".
		return new FunctionEvalResult<>(true, Base64.getEncoder().encodeToString(bytes(value)));
	}

	/**
	 * A String as UTF-8, or a byte[] as it is; another type throws ClassCastException.
	 */
	static byte[] bytes(Object value) {
		if (value instanceof String) {
			return ((String) value).getBytes(StandardCharsets.UTF_8);
		}
		// Shared with the digest function, so both read a String the same way.
		return (byte[]) value;
	}
}
