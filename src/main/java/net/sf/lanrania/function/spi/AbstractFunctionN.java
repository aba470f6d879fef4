/*
 * Does the same for a list of parameters. Each value is looked up in turn into an array indexed
 * like the parameters, the template is filled from that array, and the FunctionContext, values and
 * message go to the subclass.
 */
package net.sf.lanrania.function.spi;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.sf.lanrania.function.FunctionContext;
import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.util.parameter.Parameter;
import net.sf.lanrania.util.parameter.Prm;

/**
 * Base for functions taking any number of parameters, resolved in order from the context.
 */
public abstract class AbstractFunctionN extends AbstractFunction {

	private final Parameter[] parameters;
	private final String message;

	public AbstractFunctionN(Collection<String> methods, String name, String message, List<Parameter> parameters) {
		super(methods, name);
		// The parameters are held as an array whose order fixes both the index in values and the
		// placeholder number in the message.
		this.parameters = Prm.toArray(parameters);
		this.message = message;
	}

	@Override
	public FunctionEvalResult evaluate(FunctionContext functionContext, Map<String, Object> context) {
		Object[] values = new Object[parameters.length];
		for (int i = 0; i < values.length; i++) {
			// values[i] fills placeholder {i}: with three parameters, the template "{0}-{1}-{2}"
			// shows all three values in list order.
			values[i] = parameters[i].calculateContext(context).get(parameters[i].getName());
		}
		return evaluate(functionContext, values, MessageFormat.format(message, values));
	}

	public abstract FunctionEvalResult evaluate(FunctionContext functionContext, Object[] values, String msg);
}
