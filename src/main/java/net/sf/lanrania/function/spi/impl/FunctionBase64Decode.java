/*
 * Turns Base64 text from the single parameter into bytes. A decoding error becomes a failed result
 * that carries the decoder's message.
 */
package net.sf.lanrania.function.spi.impl;

import java.util.Base64;
import java.util.Collection;
import java.util.List;

import net.sf.lanrania.function.FunctionContext;
import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.function.spi.AbstractFunction1;
import net.sf.lanrania.util.parameter.Parameter;

/**
 * Decodes Base64 text into a byte[]; text that is not Base64 fails.
 */
public class FunctionBase64Decode extends AbstractFunction1 {

	public FunctionBase64Decode(Collection<String> methods, String name, String message, Parameter parameter,
			List<String> outputContext, String outputName) {
		super(methods, name, message, parameter, outputContext, outputName);
	}

	@Override
	protected FunctionEvalResult evaluate(FunctionContext functionContext, String msg, Object value) {
		try {
			// The basic decoder rejects any character outside the Base64 alphabet, line breaks
			// included, by throwing IllegalArgumentException. A value that is not a String throws
			// ClassCastException, which this block does not catch.
			byte[] result = Base64.getDecoder().decode((String) value);
			logSuccess(msg);
			return new FunctionEvalResult<>(true, result);
		} catch (IllegalArgumentException e) {
			logFailure(msg);
			// The failure result holds no data, only the decoder's error text.
			return new FunctionEvalResult<>(false, e.getMessage(), null);
		}
	}
}
