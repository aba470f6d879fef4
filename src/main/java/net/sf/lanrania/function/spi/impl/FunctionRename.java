/*
 * Reuses the copy logic to make the result data. It then deletes the parameter's key from the map
 * it was read from, so after the caller stores the result the value sits only under the output
 * name.
 */
package net.sf.lanrania.function.spi.impl;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.sf.lanrania.function.FunctionContext;
import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.util.parameter.Parameter;

/**
 * Moves the value of the parameter to the output name: a copy, with the old key removed.
 */
public class FunctionRename extends FunctionCopy {

	private final Parameter parameter;

	public FunctionRename(Collection<String> methods, String name, String message, Parameter parameter,
			List<String> outputContext, String outputName) {
		super(methods, name, message, parameter, outputContext, outputName);
		this.parameter = parameter;
	}

	@Override
	public FunctionEvalResult evaluate(FunctionContext functionContext, Map<String, Object> context) {
		// The copy must run first: it reads the value before the key is gone. Deleting first would
		// make the result's data null.
		FunctionEvalResult result = super.evaluate(functionContext, context);
		// The same calculateContext lookup as the read, so the key is removed from the map the
		// value came from.
		parameter.calculateContext(context).remove(parameter.getName());
		return result;
	}
}
