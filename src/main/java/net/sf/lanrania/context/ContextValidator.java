/*
 * Contract for checking a context map for a given method, returning a ContextValidationResult.
 */
package net.sf.lanrania.context;

import java.util.Map;

import net.sf.lanrania.function.FunctionContext;

public interface ContextValidator {

    ContextValidationResult validate(FunctionContext functionContext, String method, Map<String, Object> context);

}
