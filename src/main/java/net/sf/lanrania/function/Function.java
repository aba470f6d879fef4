/*
 * Contract for a named step evaluated against a mutable context map, plus name constants and two
 * shared success and failure results.
 */
package net.sf.lanrania.function;

import java.util.Map;

public interface Function
{

    String LT = "LT";
    String LE = "LE";
    String GT = "GT";
    String GE = "GE";
    String EQ = "EQ";
    String NE = "NE";
    String ZERO = "ZERO";
    String NOT_ZERO = "NOT_ZERO";
    String REN = "REN";
    String COPY = "COPY";
    String SCRIPT = "SCRIPT";
    String STRUCTURE_ARRAY_ITERATOR = "STRUCTURE_ARRAY_ITERATOR";
    String LITERAL_STRING = "LITERAL_STRING";
    String LITERAL_INTEGER = "LITERAL_INTEGER";
    String LITERAL_FLOAT = "LITERAL_FLOAT";
    String CONDITIONAL = "CONDITIONAL";
    String SQL_SELECT_SINGLE = "SQL_SELECT_SINGLE";
    String SQL_COUNT_NOT_ZERO = "SQL_COUNT_NOT_ZERO";
    String SQL_COUNT_ZERO = "SQL_COUNT_ZERO";
    String BASE64_DECODE = "BASE64_DECODE";
    String BASE64_ENCODE = "BASE64_ENCODE";
    String SHA256 = "SHA256";
    String JSON_ENCODE = "JSON_ENCODE";
    String JSON_DECODE = "JSON_DECODE";
    String STRING_SUBSTITUTOR = "STRING_SUBSTITUTOR";
    String CONNECTOR_CALL = "CONNECTOR_CALL";
    String SUM = "SUM";
    String SUBSTRACT = "SUBSTRACT";
    String MULTIPLY = "MULTIPLY";
    String DIVIDE = "DIVIDE";

    /**
     * Interface fields are implicitly static and final, so every function shares these two result
     * objects.
     */
    final FunctionEvalResult SUCCESS = new FunctionEvalResult(true);
    final FunctionEvalResult FAILURE = new FunctionEvalResult(false);

    String getName();

    /**
     * Null or empty means callers such as FunctionConditional put the output in the top-level
     * context. Otherwise the keys are followed as nested maps, and the output goes in the
     * innermost one.
     */
    default String[] getOutputContext()
    {
        return null;
    }

    /**
     * A null name tells callers such as FunctionConditional and FunctionArrayIterator to discard
     * the result data.
     */
    default String getOutputName()
    {
        return null;
    }

    FunctionEvalResult evaluate(FunctionContext functionContext, Map<String, Object> context);

    boolean validFor(String name);

}
