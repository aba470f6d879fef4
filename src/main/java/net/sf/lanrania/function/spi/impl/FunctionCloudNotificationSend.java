/*
 * Sends one notification through a bridge chosen by name and reports success whenever the send
 * call returns.
 */
package net.sf.lanrania.function.spi.impl;

import java.util.Collection;
import java.util.Map;

import net.sf.lanrania.cloud.notification.NotificationCoupling;
import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.function.spi.AbstractFunction4;
import net.sf.lanrania.util.parameter.Parameter;

/**
 * Sends a notification: value1 picks the bridge, values 2 and 3 are strings and value4 a map of
 * parameters.
 */
public class FunctionCloudNotificationSend extends AbstractFunction4
{

    public static final String NOTIFICATION_CLOUD_SEND = "NOTIFICATION_CLOUD_SEND";

    public FunctionCloudNotificationSend(Collection<String> methods, String name, String message, Parameter parameter1,
            Parameter parameter2, Parameter parameter3, Parameter parameter4)
    {
        super(methods, name, message, parameter1, parameter2, parameter3, parameter4);
    }

    @Override
    protected FunctionEvalResult evaluate(String msg, Object value1, Object value2, Object value3, Object value4)
    {
        // A value of the wrong class throws ClassCastException before anything is sent. The map's
        // key and value types are not checked at runtime. An exception inside send propagates
        // rather than becoming a failure result.
        NotificationCoupling.getNotificationBridge((String) value1).send((String) value2, (String) value3,
                (Map<String, Object>) value4);
        logSuccess(msg);
        return SUCCESS;
    }
}
