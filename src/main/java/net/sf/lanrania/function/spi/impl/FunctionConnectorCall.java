/*
 * Gathers parameter values from the context into an ordered map keyed by each parameter's alias,
 * passes that map to the connector named at construction, and returns the connector's answer as a
 * successful result. getOutputName and getOutputContext tell the caller where to store the answer.
 */
package net.sf.lanrania.function.spi.impl;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sf.lanrania.connector.ConnectorCoupling;
import net.sf.lanrania.function.FunctionContext;
import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.function.spi.AbstractFunction;
import net.sf.lanrania.util.parameter.Parameter;
import net.sf.lanrania.util.parameter.Prm;
import net.sf.lanrania.util.type.Str;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FunctionConnectorCall extends AbstractFunction
{

    private static final Logger LOGGER = LogManager.getLogger(FunctionConnectorCall.class);

    private final String connectorName;
    private final Parameter[] parameters;

    private final String[] outputContext;
    private final String outputName;

    public FunctionConnectorCall(Collection<String> methods, String name, String connectorName,
            Collection<Parameter> parameters, List<String> outputContext, String outputName)
    {
        super(methods, name);
        this.connectorName = connectorName;
        this.parameters = Prm.toArray(parameters);
        this.outputContext = Str.toArray(outputContext);
        this.outputName = outputName;
    }

    @Override
    public FunctionEvalResult evaluate(FunctionContext functionContext, Map<String, Object> context)
    {
        Map<String, Object> prms = new LinkedHashMap<>();
        for (Parameter parameter : this.parameters)
        {
            String name = parameter.getName();
            LOGGER.trace(name);
            Map<String, Object> ctx = parameter.calculateContext(context);
            // containsKey is used rather than a null check, so a parameter absent from its map is
            // left out of the call, while one present with a null value is passed as null.
            if (ctx.containsKey(name))
            {
                // Keyed by getAliasOf, not by the lookup name. When two parameters share an alias,
                // only the later value remains.
                prms.put(parameter.getAliasOf(), ctx.get(name));
            }
        }
        // Always reports success, and any exception thrown by the connector propagates to the
        // caller.
        return new FunctionEvalResult<>(true, ConnectorCoupling.execute(connectorName, prms));
    }

    @Override
    public String getOutputName()
    {
        return outputName;
    }

    @Override
    public String[] getOutputContext()
    {
        return outputContext;
    }

}
