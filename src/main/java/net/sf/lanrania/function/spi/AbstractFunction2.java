/*
 * Does the same for two parameters. Each one is looked up in the map that its own calculateContext
 * returns, so the two values may come from different maps. The filled message and both values then
 * go to the subclass hook.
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
 * Base for functions taking two parameters, each resolved from the context before the subclass
 * runs.
 */
public abstract class AbstractFunction2 extends AbstractFunction {

	private final Parameter parameter1;
	private final Parameter parameter2;
	private final String message;

	public AbstractFunction2(Collection<String> methods, String name, String message, Parameter parameter1,
			Parameter parameter2) {
		this(methods, name, message, parameter1, parameter2, null, null);
	}

	public AbstractFunction2(Collection<String> methods, String name, String message, Parameter parameter1,
			Parameter parameter2, List<String> outputContext, String outputName) {
		super(methods, name, outputContext, outputName);
		this.parameter1 = parameter1;
		this.parameter2 = parameter2;
		this.message = message;
	}

	@Override
	public FunctionEvalResult evaluate(FunctionContext functionContext, Map<String, Object> context) {
		// The values are read in a fixed order, first then second, and they fill {0} and {1} of
		// the template in that same order.
		Object value1 = parameter1.calculateContext(context).get(parameter1.getName());
		Object value2 = parameter2.calculateContext(context).get(parameter2.getName());
		// The hook takes only the filled message and the two raw values. With the template "{0} *
		// {1}" and the values 3 and 4, msg is "3 * 4".
		return evaluate(MessageFormat.format(message, value1, value2), value1, value2);
	}

	/**
	 * A subclass sees null for a parameter whose key is missing, and must decide itself whether
	 * null is acceptable.
	 */
	protected abstract FunctionEvalResult evaluate(String msg, Object value1, Object value2);
}
