/*
 * Runs one request end to end. Input values are checked and converted field by field. Validator
 * functions and then processor functions are evaluated against a shared context map and a
 * FunctionContext bound to the configured datasource. Data from each successful function is stored
 * back into the context for later functions. Every outcome goes to an ExecutionListener rather
 * than being returned, and the FunctionContext is closed at the end.
 */
package net.sf.lanrania.definition;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.sf.lanrania.field.Field;
import net.sf.lanrania.function.Function;
import net.sf.lanrania.function.FunctionContext;
import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.util.config.database.DatabaseCoupling;
import net.sf.lanrania.util.type.Fld;
import net.sf.lanrania.util.type.Fun;
import net.sf.lanrania.validator.ValidationConversionResult;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Definition {

    private static final Logger LOGGER = LogManager.getLogger(Definition.class);

    /**
     * Name passed to DatabaseCoupling to get the database bridge for each run.
     */
    private final String datasource;
    private final Field[] fields;
    private final Function[] validators;
    private final Function[] processors;

    public Definition(String datasource, Collection<Field> fields, Collection<Function> validators, Collection<Function> processors) {
        this(datasource, Fld.toArray(fields), Fun.toArray(validators), Fun.toArray(processors));
    }

    public Definition(String datasource, Field[] fields, Function[] validators, Function[] processors) {
        this.datasource = datasource;
        this.fields = fields;
        this.validators = validators;
        this.processors = processors;
    }

    /**
     * The context holds only converted values keyed by field name, so input keys without a
     * matching Field never reach the functions. The first missing required field or failed
     * conversion ends the run before any database access.
     */
    public void run(Map<String, Object> input, ExecutionListener listener) {
        Map<String, Object> context = new LinkedHashMap<>();
        for (Field field : fields) {
            String name = field.getName();
            Object value = input.get(name);
            if (value == null) {
                // Optional nulls are skipped entirely, so functions find the key absent rather
                // than mapped to null.
                if (field.isOptional()) {
                    LOGGER.trace("Ignore {}: null & optional", name);
                } else {
                    LOGGER.warn("Failure {}: null & not optional", name);
                    listener.missingParameter(name);
                    return;
                }
            } else {
                ValidationConversionResult vAndC = field.validateAndConvert(value);
                if (vAndC.isSuccess()) {
                    value = vAndC.getValue();
                    LOGGER.debug("Successful validation & conversion of {}", name);
                    context.put(name, value);
                } else {
                    listener.validationConversion(name, vAndC.getMessage());
                    LOGGER.warn("Failure validating or converting:: {}", name);
                    return;
                }
            }
        }
        // A new FunctionContext is created for each run, so connection and transaction state never
        // carry over between calls.
        FunctionContext functionContext = new FunctionContextDefinition(DatabaseCoupling.getDatabaseBridge(datasource));
        try {
            FunctionEvalResult result = execute(validators, functionContext, context);
            // execute returns null when every function succeeded, including an empty array, so
            // null counts as a pass.
            if (result == null || result.isSuccess()) {
                LOGGER.info("validations: OK");
                result = execute(processors, functionContext, context);
                if (result == null || result.isSuccess()) {
                    LOGGER.info("processors: OK");
                    listener.success();
                } else {
                    LOGGER.warn("processors: FAIL");
                    // Processors may already have written through the connection, so their failure
                    // rolls back. A validator failure does not call rollback here.
                    functionContext.rollback();
                    listener.error(result.getMessage());
                }
            } else {
                LOGGER.warn("validations: FAIL");
                listener.error(result.getMessage());
            }
        } catch (RuntimeException e) {
            LOGGER.warn("validations: EXCEPTION", e);
            functionContext.rollback();
            listener.exception(e.getMessage());
        } finally {
            // Close errors are only logged, so they never replace the outcome already sent to the
            // listener.
            try {
                functionContext.close();
            } catch (IOException e) {
                LOGGER.warn("On close resource", e);
            }
        }
    }

    /**
     * Stops at the first unsuccessful result and returns it. Each success's data is saved before
     * the next function runs, so a function can read the outputs of earlier ones.
     */
    FunctionEvalResult execute(Function[] functions, FunctionContext functionContext, Map<String, Object> context) {
        for (Function function : functions) {
            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace("Execution of: {}", function.getName());
            }
            FunctionEvalResult result = function.evaluate(functionContext, context);
            if (result.isSuccess()) {
                if (LOGGER.isInfoEnabled()) {
                    LOGGER.info("Success execution of: {}", function.getName());
                }
                saveValue(function, result.getData(), context);
            } else {
                if (LOGGER.isWarnEnabled()) {
                    LOGGER.warn("UnSuccess execution of: {}", function.getName());
                }
                return result;
            }
        }
        return null;
    }

    /**
     * With no outputName the data is discarded. Otherwise outputContext is a path of nested maps:
     * for path ["order"] and outputName "id", the value goes to context.get("order").put("id",
     * value). A missing level throws at runtime, and run handles that as an exception with
     * rollback.
     */
    void saveValue(Function function, Object value, Map<String, Object> context) {
        String outputName = function.getOutputName();
        if (outputName == null) {
            if (LOGGER.isWarnEnabled()) {
                LOGGER.warn("Unsaved value for function: {}", function.getName());
            }
        } else {
            String[] outputContext = function.getOutputContext();
            if (outputContext == null || outputContext.length == 0) {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Save {}: {}", function.getName(), outputName);
                }
                context.put(outputName, value);
            } else {
                if (LOGGER.isTraceEnabled()) {
                    LOGGER.trace("Save {}: {} & {}", function.getName(), outputName, Arrays.asList(outputContext));
                }
                Map<String, Object> ctx = context;
                for (String name : outputContext) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> temp = (Map<String, Object>) ctx.get(name);
                    ctx = temp;
                }
                ctx.put(outputName, value);
            }
        }
    }

}
