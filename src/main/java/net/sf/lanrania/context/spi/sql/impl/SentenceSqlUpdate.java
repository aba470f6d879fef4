/*
 * Updates rows of a table through executeUpdate on the context's connection, giving it the table,
 * the run's context map and both parameter arrays. The result is marked successful whenever the
 * call returns and carries its answer. A SQLException reaches the caller as IllegalStateException.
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
 * Sets the optional parameters on the rows that match the required ones; the data is the row count.
 */
public class SentenceSqlUpdate extends AbstractSentenceSql {

	public SentenceSqlUpdate(String name, String message, String table, Collection<String> methods, List<Parameter> required, List<Parameter> optional) {
		super(name, message, methods, table, required, optional, null, null);
	}

	@Override
	public FunctionEvalResult evaluate0(FunctionContext functionContext, Map<String, Object> context) throws SQLException {
		return new FunctionEvalResult<>(true, functionContext.databaseInterface().executeUpdate(functionContext.acquireConnection(), target, context, required, optional));
	}
}
