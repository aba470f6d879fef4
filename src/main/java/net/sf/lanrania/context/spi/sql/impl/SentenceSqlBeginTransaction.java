/*
 * Begins a transaction: takes the connection from the FunctionContext and turns off auto-commit.
 * Later statements on that connection then stay uncommitted until a commit or rollback.
 */
package net.sf.lanrania.context.spi.sql.impl;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import net.sf.lanrania.function.FunctionContext;
import net.sf.lanrania.function.FunctionEvalResult;

public class SentenceSqlBeginTransaction extends AbstractSentenceSql {

	public SentenceSqlBeginTransaction(String name, String message, List<String> methods) {
		super(name, message, methods);
	}

	@Override
	public FunctionEvalResult evaluate0(FunctionContext functionContext, Map<String, Object> context) throws SQLException {
		Connection connection = functionContext.acquireConnection();
		connection.setAutoCommit(false);
		return SUCCESS;
	}

}
