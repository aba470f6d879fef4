/*
 * Passes only when a fixed SQL select returns a nonzero number, such as a count confirming that
 * rows exist. The query runs through the FunctionContext's database interface on its connection,
 * and the context map supplies values for the configured required parameters.
 */
package net.sf.lanrania.context.spi.sql.impl;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Map;

import net.sf.lanrania.function.FunctionContext;
import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.util.parameter.Parameter;
import net.sf.lanrania.util.parameter.Prm;
import net.sf.lanrania.util.type.Num;

public class SentenceSqlStaticCountNotZero extends AbstractSentenceSql {

	private final String sql;
	private final Parameter[] required;
	private final Parameter[] optional;

	public SentenceSqlStaticCountNotZero(Collection<String> methods, String name, String message, String sql, Collection<Parameter> required) {
		super(name, message, methods);
		this.sql = sql;
		this.required = Prm.toArray(required);
		this.optional = Prm.toArray(null);
	}

	@Override
	public FunctionEvalResult evaluate0(FunctionContext functionContext, Map<String, Object> context) throws SQLException {
		// The single value from the query is cast to Number, so a non-numeric result throws
		// ClassCastException. Zero yields an unsuccessful result with null data.
		boolean failure = Num.isZero(
				(Number) functionContext.databaseInterface().executeSqlSelectValue(
				getName(), getMessage(), functionContext.acquireConnection(), sql, context, required, optional));
		if (failure) {
			return new FunctionEvalResult(false, "One or more registries was not found", null);
		}
		return SUCCESS;
	}

}
