/*
 * Succeeds when the first resolved value compares greater than or equal to the second through
 * compareTo.
 */
package net.sf.lanrania.function.spi.impl;

import java.util.Collection;

import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.function.spi.AbstractFunction2;
import net.sf.lanrania.util.parameter.Parameter;

public class FunctionGreaterEquals<T extends Comparable<T>> extends AbstractFunction2
{

    public FunctionGreaterEquals(Collection<String> methods, String name, String message, Parameter parameter1,
            Parameter parameter2)
    {
        super(methods, name, message, parameter1, parameter2);
    }

    @Override
    protected FunctionEvalResult evaluate(String msg, Object value1, Object value2)
    {
        // The casts to T are unchecked, so mismatched types surface as ClassCastException, and a
        // null value1 throws NullPointerException. For example, 5 against 5 gives 0 and succeeds.
        if (compare((T) value1, (T) value2) >= 0)
        {
            logSuccess(msg);
            return new FunctionEvalResult<>(null, null);
        }
        logFailure(msg);
        return new FunctionEvalResult<>("Not Greater Than", null);
    }

    int compare(T value1, T value2)
    {
        return value1.compareTo(value2);
    }

}
