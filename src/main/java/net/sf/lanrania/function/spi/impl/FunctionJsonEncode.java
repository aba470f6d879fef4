/*
 * Serializes the single parameter's value to JSON text through the shared codec bridge, and
 * records success before returning.
 */
package net.sf.lanrania.function.spi.impl;

import java.util.Collection;
import java.util.List;

import net.sf.lanrania.function.FunctionContext;
import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.function.spi.AbstractFunction1;
import net.sf.lanrania.util.codec.bridge.CodecCoupling;
import net.sf.lanrania.util.parameter.Parameter;

/**
 * Encodes the value as JSON text.
 */
public class FunctionJsonEncode extends AbstractFunction1 {

	public FunctionJsonEncode(Collection<String> methods, String name, String message, Parameter parameter,
			List<String> outputContext, String outputName) {
		super(methods, name, message, parameter, outputContext, outputName);
	}

	@Override
	protected FunctionEvalResult evaluate(FunctionContext functionContext, String msg, Object value) {
		// Success is logged before encoding, so an exception thrown by encode still leaves a
		// success line in the log.
		logSuccess(msg);
		return new FunctionEvalResult<>(true, CodecCoupling.jsonCodecBridge().encode(value));
	}
}
