/*
 * Multiplies two numeric parameters. It picks the widest operand type present, converts both
 * operands to that type, and sends them to one of the three apply overloads. Those overloads are
 * the hooks a subclass replaces to reuse the same type promotion for another operation.
 */
package net.sf.lanrania.function.spi.impl;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collection;
import java.util.List;

import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.function.spi.AbstractFunction2;
import net.sf.lanrania.util.parameter.Parameter;

/**
 * Multiplies two numbers with the promotion rules of the sum: BigDecimal wins over BigInteger,
 * which wins over other Numbers (taken as long); a non-Number operand fails.
 */
public class FunctionMultiply extends AbstractFunction2 {

	public FunctionMultiply(Collection<String> methods, String name, String message, Parameter parameter1,
			Parameter parameter2, List<String> outputContext, String outputName) {
		super(methods, name, message, parameter1, parameter2, outputContext, outputName);
	}

	@Override
	protected FunctionEvalResult evaluate(String msg, Object value1, Object value2) {
		// This check runs before any cast, so the later Number casts and the conversions below
		// cannot meet a non-Number. A null value fails here as well.
		if (!(value1 instanceof Number) || !(value2 instanceof Number)) {
			logFailure(msg);
			return FAILURE;
		}
		Number result;
		// Order of precedence: BigDecimal 2.5 times Integer 4 goes to the BigDecimal path and
		// gives 10.0. BigInteger times Long goes to the BigInteger path. Two Integers, 6 and 7, go
		// to the long path and give the Long 42.
		if (value1 instanceof BigDecimal || value2 instanceof BigDecimal) {
			result = apply(toBigDecimal(value1), toBigDecimal(value2));
		} else if (value1 instanceof BigInteger || value2 instanceof BigInteger) {
			result = apply(toBigInteger(value1), toBigInteger(value2));
		} else {
			// Every other Number, Double included, is cut down to longValue, so 2.9 times 3 yields
			// 6, not 8.7.
			result = apply(((Number) value1).longValue(), ((Number) value2).longValue());
		}
		logSuccess(msg);
		return new FunctionEvalResult<>(true, result);
	}

	protected BigDecimal apply(BigDecimal value1, BigDecimal value2) {
		return value1.multiply(value2);
	}

	protected BigInteger apply(BigInteger value1, BigInteger value2) {
		return value1.multiply(value2);
	}

	protected Long apply(long value1, long value2) {
		// Plain long arithmetic wraps around on overflow and throws no error.
		return value1 * value2;
	}

	static BigDecimal toBigDecimal(Object value) {
		if (value instanceof BigDecimal) {
			return (BigDecimal) value;
		} else if (value instanceof BigInteger) {
			return new BigDecimal((BigInteger) value);
		}
		// A non-Big Number goes through longValue first, so any fraction it holds is dropped
		// before it becomes a BigDecimal.
		return new BigDecimal(((Number) value).longValue());
	}

	static BigInteger toBigInteger(Object value) {
		if (value instanceof BigInteger) {
			return (BigInteger) value;
		}
		// Same truncation as toBigDecimal: a Double 7.8 becomes the BigInteger 7.
		return BigInteger.valueOf(((Number) value).longValue());
	}
}
