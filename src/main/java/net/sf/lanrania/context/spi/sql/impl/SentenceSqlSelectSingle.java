/*
 * Selects one value from a table by passing the name, message, connection, table, context and
 * parameters to executeSelectValue. found turns a null answer into a failed result carrying the
 * message. Any non-null value succeeds and becomes the result's data, and a SQLException surfaces
 * as IllegalStateException.
 */
package net.sf.lanrania.context.spi.sql.impl;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.sf.lanrania.function.FunctionContext;
import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.util.parameter.Parameter;

/**
 * Reads the first column of the row that matches the required parameters.
 */
public class SentenceSqlSelectSingle extends AbstractSentenceSql {

	public SentenceSqlSelectSingle(String name, String message, String table, Collection<String> methods, List<Parameter> required, List<Parameter> optional,
			List<String> outputContext, String outputName) {
		super(name, message, methods, table, required, optional, outputContext, outputName);
	}

	@Override
	public FunctionEvalResult evaluate0(FunctionContext functionContext, Map<String, Object> context) throws SQLException {
		return found(functionContext.databaseInterface().executeSelectValue(getName(), getMessage(), functionContext.acquireConnection(), target, context, required, optional));
	}
}
