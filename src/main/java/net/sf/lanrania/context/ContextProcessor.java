/*
 * Contract for running processing for a method over a context map, given output field formats.
 */
package net.sf.lanrania.context;

import java.util.Map;

import net.sf.lanrania.field.format.FieldFormat;
import net.sf.lanrania.function.FunctionContext;

public interface ContextProcessor {

    Object process(FunctionContext functionContext, String method, Map<String, Object> context,
            Map<String, FieldFormat> fieldFormat);

}
