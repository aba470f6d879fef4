/*
 * Sends the second parameter's value as a string message through the messaging bridge named by the
 * first parameter's value, then reports success.
 */
package net.sf.lanrania.function.spi.impl;

import java.util.Collection;

import net.sf.lanrania.cloud.messaging.MessagingCoupling;
import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.function.spi.AbstractFunction2;
import net.sf.lanrania.util.parameter.Parameter;

public class FunctionCloudMessagingSend extends AbstractFunction2
{

    public static final String MESAGGING_CLOUD_SEND = "MESAGGING_CLOUD_SEND";

    public FunctionCloudMessagingSend(Collection<String> methods, String name, String message, Parameter parameter1,
            Parameter parameter2)
    {
        super(methods, name, message, parameter1, parameter2);
    }

    @Override
    protected FunctionEvalResult evaluate(String msg, Object value1, Object value2)
    {
        // Both values are cast to String, so other types throw ClassCastException. Any exception
        // from the bridge propagates instead of producing a failure result.
        MessagingCoupling.getMessagingBridge((String) value1).sendStringMessage((String) value2);
        logSuccess(msg);
        return SUCCESS;
    }
}
