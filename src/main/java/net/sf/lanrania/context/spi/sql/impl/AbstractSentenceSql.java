/*
 * Shared base of the SQL sentence functions. It holds a failure message, a target that is either a
 * table or SQL text, and the required and optional parameters as arrays. evaluate delegates to the
 * subclass's evaluate0 and wraps any SQLException in an unchecked IllegalStateException. found
 * turns a null select answer into a failed result carrying the message.
 */
package net.sf.lanrania.context.spi.sql.impl;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.sf.lanrania.function.FunctionContext;
import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.function.spi.AbstractFunction;
import net.sf.lanrania.util.parameter.Parameter;
import net.sf.lanrania.util.parameter.Prm;

/**
 * Base of the SQL sentences; a SQLException becomes an IllegalStateException.
 */
public abstract class AbstractSentenceSql extends AbstractFunction {

	private final String message;

	/**
	 * The SQL of a static sentence, or the table of a table sentence.
	 */
	protected final String target;
	protected final Parameter[] required;
	protected final Parameter[] optional;

	/**
	 * Builds a sentence with no target, no parameters and no output context or name.
	 */
	public AbstractSentenceSql(String name, String message, Collection<String> methods) {
		this(name, message, methods, null, null, null, null, null);
	}

	protected AbstractSentenceSql(String name, String message, Collection<String> methods, String target,
			List<Parameter> required, List<Parameter> optional, List<String> outputContext, String outputName) {
		super(methods, name, outputContext, outputName);
		this.message = message;
		this.target = target;
		// The parameter lists are turned into arrays through Prm.toArray, which also receives the
		// nulls from the short constructor.
		this.required = Prm.toArray(required);
		this.optional = Prm.toArray(optional);
	}

	@Override
	public FunctionEvalResult evaluate(FunctionContext functionContext, Map<String, Object> context) {
		try {
			return evaluate0(functionContext, context);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Subclasses make their single database call here and may throw SQLException, since evaluate
	 * wraps it.
	 */
	public abstract FunctionEvalResult evaluate0(FunctionContext functionContext, Map<String, Object> context) throws SQLException;

	public String getMessage() {
		return message;
	}

	/**
	 * A select that finds no row (null) fails with the sentence's message.
	 */
	protected FunctionEvalResult<Object> found(Object value) {
		// Null stands for no row: the failure is logged and returned rather than thrown, so the
		// caller sees success false with the message. Any other answer, an empty one included,
		// succeeds.
		if (value == null) {
			logFailure(message);
			return new FunctionEvalResult<>(false, message, null);
		}
		return new FunctionEvalResult<>(true, value);
	}
}
