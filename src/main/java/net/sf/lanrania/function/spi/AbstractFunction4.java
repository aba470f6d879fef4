/*
 * Base for four-parameter functions. Evaluate resolves each parameter to a value from the context,
 * formats a log message from the four values, and hands the message and values to the subclass
 * hook.
 */
package net.sf.lanrania.function.spi;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Map;

import net.sf.lanrania.function.FunctionContext;
import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.util.parameter.Parameter;

public abstract class AbstractFunction4 extends AbstractFunction
{

    private final Parameter parameter1;
    private final Parameter parameter2;
    private final Parameter parameter3;
    private final Parameter parameter4;

    private final String message;

    public AbstractFunction4(Collection<String> methods, String name, String message, Parameter parameter1,
            Parameter parameter2, Parameter parameter3,
            Parameter parameter4)
    {
        super(methods, name);
        this.parameter1 = parameter1;
        this.parameter2 = parameter2;
        this.parameter3 = parameter3;
        this.parameter4 = parameter4;
        this.message = message;
    }

    @Override
    public FunctionEvalResult evaluate(FunctionContext functionContext, Map<String, Object> context)
    {
        // Each parameter picks its own map through calculateContext and then reads its own name
        // there. For standard maps a missing key yields null rather than an error.
        Object value1 = this.parameter1.calculateContext(context).get(this.parameter1.getName());
        Object value2 = this.parameter2.calculateContext(context).get(this.parameter2.getName());
        Object value3 = this.parameter3.calculateContext(context).get(this.parameter3.getName());
        Object value4 = this.parameter4.calculateContext(context).get(this.parameter4.getName());
        // The message is a MessageFormat pattern in which {0} to {3} take the four values. For
        // example, "sent {0} to {1}" with values a and b gives "sent a to b". Single quotes in the
        // pattern act as escapes.
        String msg = MessageFormat.format(this.message, value1, value2, value3, value4);
        return evaluate(msg, value1, value2, value3, value4);
    }

    /**
     * Hook that receives the formatted message and the four resolved values in parameter order.
     */
    protected abstract FunctionEvalResult evaluate(String msg, Object value1, Object value2, Object value3,
            Object value4);
}
