/*
 * Commits the transaction on the connection obtained from the FunctionContext and reports success.
 * A failed commit surfaces as SQLException from evaluate0.
 */
package net.sf.lanrania.context.spi.sql.impl;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import net.sf.lanrania.function.FunctionContext;
import net.sf.lanrania.function.FunctionEvalResult;

public class SentenceSqlEndTransaction extends AbstractSentenceSql {

    public SentenceSqlEndTransaction(String name, String message, List<String> methods) {
        super(name, message, methods);
    }

    @Override
    public FunctionEvalResult evaluate0(FunctionContext functionContext, Map<String, Object> context) throws SQLException {
        functionContext.acquireConnection().commit();
        return SUCCESS;
    }

}
