/*
 * Contract that validates a parameter map, optionally for a named user, returning an
 * InputValidationResponse.
 */
package net.sf.lanrania.validator;

import java.util.Map;

public interface InputValidator {

    InputValidationResponse validate(String username, Map<String, Object> parameters);

    InputValidationResponse validate(Map<String, Object> parameters);

}
