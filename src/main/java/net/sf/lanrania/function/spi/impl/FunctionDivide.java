package net.sf.lanrania.function.spi.impl;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.util.Collection;
import java.util.List;

import net.sf.lanrania.util.parameter.Parameter;

/**
 * Divides two numbers with the promotion rules of the product; BigDecimal division keeps 34
 * digits (DECIMAL128), integer division truncates, and a zero divisor throws ArithmeticException.
 */
public class FunctionDivide extends FunctionMultiply {

	public FunctionDivide(Collection<String> methods, String name, String message, Parameter parameter1,
			Parameter parameter2, List<String> outputContext, String outputName) {
		super(methods, name, message, parameter1, parameter2, outputContext, outputName);
	}

	@Override
	protected BigDecimal apply(BigDecimal value1, BigDecimal value2) {
		// Rounds half-even to 34 significant digits: 1 / 3 gives 0.333... with 34 threes, not an
		// exception for a non-terminating quotient.
		return value1.divide(value2, MathContext.DECIMAL128);
	}

	@Override
	protected BigInteger apply(BigInteger value1, BigInteger value2) {
		// Truncates toward zero: -7 / 2 gives -3.
		return value1.divide(value2);
	}

	@Override
	protected Long apply(long value1, long value2) {
		// Truncates toward zero: 7 / 2 gives 3, -7 / 2 gives -3.
		return value1 / value2;
	}
}
