/*
 * Returns a value fixed at construction, whatever the run's context holds. Subclasses parse their
 * literal before passing it up here.
 */
package net.sf.lanrania.function.spi.impl;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.sf.lanrania.function.FunctionContext;
import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.function.spi.AbstractFunction;

/**
 * Saves a literal value under the output name.
 */
public class FunctionLiteralString extends AbstractFunction {

	private final Object value;

	public FunctionLiteralString(Collection<String> methods, String name, String message, List<String> outputContext,
			String outputName, Object value) {
		super(methods, name, outputContext, outputName);
		this.value = value;
	}

	@Override
	public FunctionEvalResult evaluate(FunctionContext functionContext, Map<String, Object> context) {
		// Returns the same stored object on every call, with nothing logged, and the context goes
		// unread.
		return new FunctionEvalResult<>(true, value);
	}
}
