/*
 * Runs fixed SELECT text through executeSqlSelectMultipleRow, with the sentence's name and
 * message, the connection, the SQL, the context and the parameters. A null answer becomes a failed
 * result with the message through found. Any other answer, an empty one included, succeeds; a
 * SQLException surfaces as IllegalStateException.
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
 * Runs the given SELECT and reads the optional columns of every row.
 */
public class SentenceSqlStaticSelectMultipleRow extends AbstractSentenceSql {

	public SentenceSqlStaticSelectMultipleRow(String name, String message, String sql, Collection<String> methods, List<Parameter> required, List<Parameter> optional,
			List<String> outputContext, String outputName) {
		super(name, message, methods, sql, required, optional, outputContext, outputName);
	}

	@Override
	public FunctionEvalResult evaluate0(FunctionContext functionContext, Map<String, Object> context) throws SQLException {
		return found(functionContext.databaseInterface().executeSqlSelectMultipleRow(getName(), getMessage(), functionContext.acquireConnection(), target, context, required, optional));
	}
}
