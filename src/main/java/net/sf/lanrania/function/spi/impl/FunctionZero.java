/*
 * Checks that the single parameter is numerically zero. Success carries no data; failure carries
 * the fixed message "Not Zero".
 */
package net.sf.lanrania.function.spi.impl;

import java.util.Collection;

import net.sf.lanrania.function.FunctionContext;
import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.function.spi.AbstractFunction1;
import net.sf.lanrania.util.parameter.Parameter;
import net.sf.lanrania.util.type.Num;

/**
 * Succeeds when the value is a number equal to zero.
 */
public class FunctionZero extends AbstractFunction1 {

	public FunctionZero(Collection<String> methods, String name, String message, Parameter parameter) {
		super(methods, name, message, parameter);
	}

	@Override
	protected FunctionEvalResult evaluate(FunctionContext functionContext, String msg, Object value) {
		// The cast throws ClassCastException for a non-Number value. Num.isZero decides what
		// counts as zero.
		if (Num.isZero((Number) value)) {
			logSuccess(msg);
			// A null message makes this result successful.
			return new FunctionEvalResult<>(null, null);
		}
		logFailure(msg);
		return new FunctionEvalResult<>("Not Zero", null);
	}
}
