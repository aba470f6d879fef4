/*
 * Succeeds when the two resolved values are equal by equals, logging the formatted message on both
 * outcomes.
 */
package net.sf.lanrania.function.spi.impl;

import java.util.Collection;

import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.function.spi.AbstractFunction2;
import net.sf.lanrania.util.parameter.Parameter;

public class FunctionEquals extends AbstractFunction2
{

    public FunctionEquals(Collection<String> methods, String name, String message, Parameter parameter1,
            Parameter parameter2)
    {
        super(methods, name, message, parameter1, parameter2);
    }

    @Override
    protected FunctionEvalResult evaluate(String msg, Object value1, Object value2)
    {
        // equals is called on value1, so a null first value throws NullPointerException. A null
        // second value compares unequal, as do values of different classes such as Integer 1 and
        // Long 1.
        if (value1.equals(value2))
        {
            logSuccess(msg);
            return new FunctionEvalResult<>(null, null);
        }
        logFailure(msg);
        return new FunctionEvalResult<>("Not Equals", null);
    }
}
