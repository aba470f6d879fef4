/*
 * Parses JSON text from the single parameter through the shared JSON codec bridge. A parse error
 * becomes a failed result that carries the codec's message.
 */
package net.sf.lanrania.function.spi.impl;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import net.sf.lanrania.function.FunctionContext;
import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.function.spi.AbstractFunction1;
import net.sf.lanrania.util.codec.bridge.CodecCoupling;
import net.sf.lanrania.util.parameter.Parameter;

/**
 * Decodes JSON text into maps, lists and values; text that is not JSON fails.
 */
public class FunctionJsonDecode extends AbstractFunction1 {

	public FunctionJsonDecode(Collection<String> methods, String name, String message, Parameter parameter,
			List<String> outputContext, String outputName) {
		super(methods, name, message, parameter, outputContext, outputName);
	}

	@Override
	protected FunctionEvalResult evaluate(FunctionContext functionContext, String msg, Object value) {
		try {
			// The cast means the parameter must hold a String, and anything else throws
			// ClassCastException. The bridge reports malformed JSON as an IOException.
			Object result = CodecCoupling.jsonCodecBridge().decode((String) value);
			logSuccess(msg);
			return new FunctionEvalResult<>(true, result);
		} catch (IOException e) {
			logFailure(msg);
			// The failure holds no data, so nothing usable is produced for the output name.
			return new FunctionEvalResult<>(false, e.getMessage(), null);
		}
	}
}
