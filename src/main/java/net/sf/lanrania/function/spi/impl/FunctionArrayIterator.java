/*
 * Runs a list of functions once for each element of a list of maps read from the context. Each
 * element is placed under outputName inside the map chosen by outputContext. The inner functions
 * then run against the whole context and store their outputs where they ask, and the element is
 * removed afterwards. The first failing inner function stops the loop, and its result is returned.
 */
package net.sf.lanrania.function.spi.impl;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.sf.lanrania.function.Function;
import net.sf.lanrania.function.FunctionContext;
import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.function.spi.AbstractFunction;
import net.sf.lanrania.util.parameter.Parameter;
import net.sf.lanrania.util.type.Str;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FunctionArrayIterator extends AbstractFunction
{

    private static final Logger LOGGER = LogManager.getLogger(FunctionArrayIterator.class);

    private String message;
    private Parameter parameter;

    private final String[] outputContext;
    private final String outputName;

    private final Function[] functions;

    public FunctionArrayIterator(Collection<String> methods, String name, String message, Parameter parameter,
            List<String> outputContext, String outputName, List<Function> list)
    {
        super(methods, name);
        this.message = message;
        this.parameter = parameter;
        this.outputContext = Str.toArray(outputContext);
        this.outputName = outputName;
        this.functions = list.toArray(new Function[list.size()]);
    }

    @Override
    public FunctionEvalResult evaluate(FunctionContext functionContext, Map<String, Object> context)
    {
        // working is the nested map reached through the outputContext keys. The list and the
        // element slot are both read from working, not from the top-level context.
        Map<String, Object> working = calculateOutputContext(this.outputContext, context);
        // Refuses to run when the slot already holds an entry, because the loop removes the slot
        // at the end.
        if (working.containsKey(this.outputName))
        {
            return new FunctionEvalResult(false, "Already defined: " + this.outputName, null);
        }
        List<Map<String, Object>> list = (List) working.get(parameter.getName());
        int size = list.size();
        for (int i = 0; i < size; i++)
        {
            Map<String, Object> subcontext = list.get(i);
            working.put(this.outputName, subcontext);
            LOGGER.trace("before context: {}", context);
            for (Function function : functions)
            {
                // Inner functions get the full context, so they see the current element only
                // through a path over the outputContext keys to outputName.
                FunctionEvalResult result = function.evaluate(functionContext, context);
                if (!result.isSuccess())
                {
                    logFailure(this.message);
                    // Returning here skips the removal below, so the current element stays in
                    // working under outputName.
                    return result;
                }
                String outputName = function.getOutputName();
                if (outputName != null)
                {
                    calculateOutputContext(function.getOutputContext(), context).put(outputName, result.getData());
                }
                LOGGER.trace("in subcontext: {}", context);
            }
            // Clearing the slot lets later evaluations pass the already-defined check.
            working.remove(this.outputName);
            LOGGER.trace("after subcontext: {}", context);
        }
        logSuccess(this.message);
        return SUCCESS;
    }

    /**
     * Follows the names as nested map keys starting from initial. For example, ["a","b"] returns
     * initial.get("a").get("b"). A null or empty array returns initial itself.
     */
    Map<String, Object> calculateOutputContext(String[] names, Map<String, Object> initial)
    {
        if (names == null || names.length == 0)
        {
            return initial;
        }
        Map<String, Object> ctx = initial;
        for (String name : names)
        {
            ctx = (Map<String, Object>) ctx.get(name);
        }
        return ctx;
    }
}
