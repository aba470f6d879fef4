/*
 * Runs a list of functions only when a named check accepts one parameter value, storing each
 * function's output in the context as it goes. It returns the first failing result; otherwise it
 * returns DEFAULT, whether or not the check passed.
 */
package net.sf.lanrania.function.spi.impl;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.sf.lanrania.check.Check;
import net.sf.lanrania.check.CheckCoupling;
import net.sf.lanrania.function.Function;
import net.sf.lanrania.function.FunctionContext;
import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.function.spi.AbstractFunction;
import net.sf.lanrania.util.parameter.Parameter;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FunctionConditional extends AbstractFunction
{

    private static final Logger LOGGER = LogManager.getLogger(FunctionConditional.class);

    /**
     * One shared instance, returned both when the check rejects the value and after every function
     * has succeeded.
     */
    private static final FunctionEvalResult DEFAULT = new FunctionEvalResult<>(null, null);

    private final Function[] functions;
    private final String checkName;
    private final Check check;
    private final Parameter parameter;

    public FunctionConditional(Collection<String> methods, String name, String message, Parameter parameter,
            List<Function> list, String check)
    {
        super(methods, name);
        this.functions = list.toArray(new Function[list.size()]);
        this.checkName = check;
        // The lookup happens once at construction, and evaluate reuses this Check on every call.
        this.check = CheckCoupling.get(checkName);
        this.parameter = parameter;
    }

    @Override
    public FunctionEvalResult evaluate(FunctionContext functionContext, Map<String, Object> context)
    {
        LOGGER.debug(checkName);
        // The check receives the parameter's value, read from the map that the parameter's
        // calculateContext chooses.
        if (check.test(parameter.calculateContext(context).get(parameter.getName())))
        {
            LOGGER.trace("{}: {}", checkName, true);
            for (Function function : functions)
            {
                String name = function.getName();
                LOGGER.trace("trying to execute {} with: {}", name, context);
                // Functions run in list order against the same context, so a later function can
                // read outputs stored by earlier ones.
                FunctionEvalResult result = function.evaluate(functionContext, context);
                if (result.isSuccess())
                {
                    LOGGER.debug("succesful execution of {}", name);
                    String outputName = function.getOutputName();
                    if (outputName != null)
                    {
                        String[] outputContext = function.getOutputContext();
                        // With a non-empty path, the keys are followed as nested maps and the
                        // output is put in the innermost map. For example, path ["order"] with
                        // name "total" does context.get("order").put("total", data).
                        if (outputContext != null && outputContext.length > 0)
                        {
                            Map<String, Object> ctx = context;
                            for (String ctxName : outputContext)
                            {
                                ctx = (Map<String, Object>) ctx.get(ctxName);
                            }
                            LOGGER.trace("working ctx: {}", ctx);
                            ctx.put(outputName, result.getData());
                        }
                        else
                        {
                            context.put(outputName, result.getData());
                        }
                    }
                    LOGGER.trace("in subcontext: {}", context);
                }
                else
                {
                    // Stops at the first failure. Outputs stored by earlier functions stay in the
                    // context.
                    return result;
                }
            }
        }
        return DEFAULT;
    }

}
