/*
 * Turns the generic evaluate(context) call into a one-value call. It looks up the parameter's
 * value in the context, fills the message template with it, and passes both to the subclass hook
 * together with the FunctionContext.
 */
package net.sf.lanrania.function.spi;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.sf.lanrania.function.FunctionContext;
import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.util.parameter.Parameter;

/**
 * Base for functions taking one parameter, resolved from the context before the subclass runs.
 */
public abstract class AbstractFunction1 extends AbstractFunction {

	private final Parameter parameter;
	private final String message;

	public AbstractFunction1(Collection<String> methods, String name, String message, Parameter parameter) {
		this(methods, name, message, parameter, null, null);
	}

	public AbstractFunction1(Collection<String> methods, String name, String message, Parameter parameter,
			List<String> outputContext, String outputName) {
		super(methods, name, outputContext, outputName);
		this.parameter = parameter;
		this.message = message;
	}

	@Override
	public FunctionEvalResult evaluate(FunctionContext functionContext, Map<String, Object> context) {
		// calculateContext picks the map that should hold the parameter, and the value is read
		// from it by the parameter's name. A missing key gives null, which then reaches the
		// subclass as the value.
		Object value = parameter.calculateContext(context).get(parameter.getName());
		// MessageFormat puts the value in place of {0}: the template "Decode {0}" with the value
		// "abc" gives "Decode abc". Single quotes in the template are MessageFormat escapes.
		return evaluate(functionContext, MessageFormat.format(message, value), value);
	}

	protected abstract FunctionEvalResult evaluate(FunctionContext functionContext, String msg, Object value);
}
