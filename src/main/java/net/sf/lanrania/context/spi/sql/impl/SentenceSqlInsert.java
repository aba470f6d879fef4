/*
 * Inserts a row into a table through the context's database interface, on the connection the
 * context holds, using the run's context map and both parameter arrays. The result is successful
 * whenever executeInsert returns, and carries its answer; a SQLException surfaces as
 * IllegalStateException.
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
 * Inserts the present parameters as a row of the table; the data is the row count.
 */
public class SentenceSqlInsert extends AbstractSentenceSql {

	public SentenceSqlInsert(String name, String message, String table, Collection<String> methods, List<Parameter> required, List<Parameter> optional) {
		super(name, message, methods, table, required, optional, null, null);
	}

	@Override
	public FunctionEvalResult evaluate0(FunctionContext functionContext, Map<String, Object> context) throws SQLException {
		return new FunctionEvalResult<>(true, functionContext.databaseInterface().executeInsert(functionContext.acquireConnection(), target, context, required, optional));
	}
}
