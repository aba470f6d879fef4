/*
 * Callbacks through which Definition.run reports how a run ended, with failure details.
 */
package net.sf.lanrania.definition;

public interface ExecutionListener {

    void missingParameter(String name);

    void validationConversion(String name, String message);

    void error(String message);

    void success();

    void exception(String message);

}
