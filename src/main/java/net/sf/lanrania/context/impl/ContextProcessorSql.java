/*
 * Runs a fixed sequence of SQL-backed functions for one method name over a shared context map.
 * Each function whose validFor accepts the method is evaluated in order. A successful result's
 * data is written into the context, possibly into a nested map, so later functions can read it.
 * The first unsuccessful function rolls back the FunctionContext and stops the run. Any
 * RuntimeException or SQLException also rolls back before being rethrown wrapped.
 */
package net.sf.lanrania.context.impl;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Map;

import net.sf.lanrania.context.ContextProcessor;
import net.sf.lanrania.field.format.FieldFormat;
import net.sf.lanrania.function.Function;
import net.sf.lanrania.function.FunctionContext;
import net.sf.lanrania.function.FunctionEvalResult;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ContextProcessorSql implements ContextProcessor {

	private static final Logger LOGGER = LogManager.getLogger(ContextProcessorSql.class);

	private final Function[] sentences;

	public ContextProcessorSql(Collection<Function> sentences) {
		// The collection is copied once, so its iteration order fixes the execution order of the
		// sentences.
		this.sentences = sentences.toArray(new Function[sentences.size()]);
	}

	/**
	 * Callers see only unchecked exceptions: any RuntimeException or SQLException, including one
	 * from a missing nested map, triggers a rollback and is rethrown as IllegalStateException.
	 */
	@Override
	public Object process(FunctionContext functionContext, String method, Map<String, Object> context, Map<String, FieldFormat> outputFields) {
		try {
			return process(method, context, functionContext);
		} catch (RuntimeException | SQLException e) {
			LOGGER.warn("Rollback on exception");
			functionContext.rollback();
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Returns the data of the last successful sentence. Returns null when no sentence matched the
	 * method or when one failed.
	 */
	Object process(String method, Map<String, Object> context, FunctionContext functionContext) throws SQLException {
		FunctionEvalResult last = null;
		for (Function sentence : sentences) {
			String name = sentence.getName();
			if (sentence.validFor(method)) {
				LOGGER.trace("trying to execute {} with: {}", name, context);
				FunctionEvalResult sentenceResult = sentence.evaluate(functionContext, context);
				if (sentenceResult.isSuccess()) {
					LOGGER.debug("succesful execution of {}", name);
					String outputName = sentence.getOutputName();
					if (outputName != null) {
						String[] outputContext = sentence.getOutputContext();
						if (outputContext != null && outputContext.length > 0) {
							// Walks outputContext as a path of nested maps: for ["a","b"] the data
							// lands in context.get("a").get("b") under outputName. A missing level
							// throws NullPointerException, which the public process turns into a
							// rollback.
							Map<String, Object> ctx = context;
							for (String ctxName : outputContext) {
								@SuppressWarnings("unchecked")
								Map<String, Object> temp = (Map<String, Object>) ctx.get(ctxName);
								ctx = temp;
							}
							LOGGER.trace("working ctx: {}", ctx);
							ctx.put(outputName, sentenceResult.getData());
						} else {
							context.put(outputName, sentenceResult.getData());
						}
					}
					LOGGER.trace("context after {}: {}", name, context);
					last = sentenceResult;
				} else {
					LOGGER.warn("unsuccesful execution of {}. Rollback transaction", name);
					// Failure skips the remaining sentences, and the null return looks the same as
					// a run where no sentence applied.
					functionContext.rollback();
					return null;
				}
			} else {
				LOGGER.trace("avoid execution: {}", name);
			}
		}
		if (last == null) {
			return null;
		}
		return last.getData();
	}

}
