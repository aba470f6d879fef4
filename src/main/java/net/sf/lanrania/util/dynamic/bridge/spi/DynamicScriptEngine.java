/*
 * Calls functions by name on an already evaluated engine. The typed variants simply cast the raw
 * result of exec.
 */
package net.sf.lanrania.util.dynamic.bridge.spi;

import java.util.List;
import java.util.Map;

import javax.script.Invocable;
import javax.script.ScriptException;

import net.sf.lanrania.util.dynamic.bridge.Dynamic;

/**
 * Invokes the top-level functions of an evaluated script.
 */
public class DynamicScriptEngine implements Dynamic {

    private final Invocable invocable;

    public DynamicScriptEngine(Invocable invocable) {
        this.invocable = invocable;
    }

    @Override
    public Map<String, Object> mapExec(String name, Object... args) {
        return typedExec(name, args);
    }

    @Override
    public List<Object> listExec(String name, Object... args) {
        return typedExec(name, args);
    }

    @Override
    public Object exec(String name, Object... args) {
        try {
            // Calls a top-level function with the given arguments and returns whatever it returns,
            // null included.
            return invocable.invokeFunction(name, args);
        } catch (ScriptException | NoSuchMethodException e) {
            // A missing function and an error raised inside the script both surface as
            // IllegalStateException, with the function name as message.
            throw new IllegalStateException(name, e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T typedExec(String name, Object... args) {
        // The cast is unchecked, so a result of the wrong type fails only where the caller uses
        // it. mapExec and listExec depend on the script returning a suitable value.
        return (T) exec(name, args);
    }
}
