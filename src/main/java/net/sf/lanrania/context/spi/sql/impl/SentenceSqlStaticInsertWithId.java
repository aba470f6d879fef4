/*
 * Runs fixed INSERT text and returns the value generated for one column. The column goes to
 * executeSqlInsertWithId as a one-element key array, together with the connection, SQL, context
 * and parameters. The result succeeds whenever the call returns and carries its answer.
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
 * Runs the given INSERT; the data is the generated key of the column.
 */
public class SentenceSqlStaticInsertWithId extends AbstractSentenceSql {

	private final String column;

	public SentenceSqlStaticInsertWithId(String name, String message, String sql, Collection<String> methods, List<Parameter> required, List<Parameter> optional, String column) {
		super(name, message, methods, sql, required, optional, null, null);
		this.column = column;
	}

	@Override
	public FunctionEvalResult evaluate0(FunctionContext functionContext, Map<String, Object> context) throws SQLException {
		return new FunctionEvalResult<>(true, functionContext.databaseInterface().executeSqlInsertWithId(functionContext.acquireConnection(), target, context, required, optional, new String[] {column}));
	}
}
