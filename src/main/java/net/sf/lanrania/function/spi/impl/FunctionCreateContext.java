/*
 * Builds a new map from the listed parameters' values and returns it as result data, which callers
 * store under outputName inside the map reached by the outputContext keys.
 */
package net.sf.lanrania.function.spi.impl;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sf.lanrania.function.FunctionContext;
import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.function.spi.AbstractFunction;
import net.sf.lanrania.util.parameter.Parameter;
import net.sf.lanrania.util.type.Str;

public class FunctionCreateContext extends AbstractFunction
{

    private final String[] outputContext;
    private final String outputName;
    private final Parameter[] parameters;

    public FunctionCreateContext(Collection<String> methods, String name, Collection<Parameter> parameters,
            List<String> outputContext, String outputName)
    {
        super(methods, name);
        // Copying into an array keeps the collection's iteration order, and that order becomes the
        // key order of the new LinkedHashMap.
        this.parameters = parameters.toArray(new Parameter[parameters.size()]);
        this.outputContext = Str.toArray(outputContext);
        this.outputName = outputName;
    }

    @Override
    public FunctionEvalResult evaluate(FunctionContext functionContext, Map<String, Object> context)
    {
        Map<String, Object> ctx = new LinkedHashMap<>();
        for (Parameter parameter : parameters)
        {
            String name = parameter.getName();
            // Unlike FunctionConnectorCall, a parameter missing from its map is still added, with
            // a null value for standard maps. Keys are parameter names, so duplicate names keep
            // the last value.
            ctx.put(name, parameter.calculateContext(context).get(name));
        }
        return new FunctionEvalResult<>(true, ctx);
    }

    @Override
    public String[] getOutputContext()
    {
        return this.outputContext;
    }

    @Override
    public String getOutputName()
    {
        return this.outputName;
    }

}
