/*
 * Inserts a row into a table and returns the value generated for one column. The column is wrapped
 * in a one-element array as the key to read back, and executeInsertWithId receives it with the
 * connection, table, context and parameters. The result is successful whenever the call returns,
 * carrying what it gives.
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
 * Inserts a row into the table; the data is the generated key of the column.
 */
public class SentenceSqlInsertWithId extends AbstractSentenceSql {

	private final String column;

	public SentenceSqlInsertWithId(String name, String message, String table, Collection<String> methods, List<Parameter> required, List<Parameter> optional,
			List<String> outputContext, String outputName, String column) {
		super(name, message, methods, table, required, optional, outputContext, outputName);
		this.column = column;
	}

	@Override
	public FunctionEvalResult evaluate0(FunctionContext functionContext, Map<String, Object> context) throws SQLException {
		return new FunctionEvalResult<>(true, functionContext.databaseInterface().executeInsertWithId(functionContext.acquireConnection(), target, context, required, optional, new String[] {column}));
	}
}
