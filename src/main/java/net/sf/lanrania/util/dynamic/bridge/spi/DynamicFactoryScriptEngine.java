/*
 * Builds each Dynamic from a fresh engine obtained by name through a shared engine manager. The
 * script is run once to define its functions, and the engine is then wrapped for later calls.
 */
package net.sf.lanrania.util.dynamic.bridge.spi;

import java.io.Reader;
import java.io.StringReader;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import net.sf.lanrania.util.dynamic.bridge.Dynamic;
import net.sf.lanrania.util.dynamic.bridge.DynamicFactory;

/**
 * Evaluates JavaScript with a new JSR-223 engine for each script (nashorn).
 */
public class DynamicFactoryScriptEngine implements DynamicFactory {

    /**
     * One manager is shared by every factory, but each script still gets its own engine, so
     * scripts never share global variables.
     */
    private static final ScriptEngineManager MANAGER = new ScriptEngineManager();

    @Override
    public Dynamic createFrom(Reader script) {
        ScriptEngine engine = engine();
        try {
            // Evaluating runs the script's top-level code, defining the functions that
            // DynamicScriptEngine later invokes. Syntax and runtime errors become
            // IllegalArgumentException.
            engine.eval(script);
        } catch (ScriptException e) {
            throw new IllegalArgumentException(e);
        }
        // The engine must implement Invocable, or this cast throws ClassCastException.
        return new DynamicScriptEngine((Invocable) engine);
    }

    @Override
    public Dynamic createString(String script) {
        return createFrom(new StringReader(script));
    }

    ScriptEngine engine() {
        // getEngineByName returns null when no engine with that name is registered at runtime,
        // which is turned into an IllegalStateException.
        ScriptEngine engine = MANAGER.getEngineByName("nashorn");
        if (engine == null) {
            throw new IllegalStateException("No JavaScript engine");
        }
        return engine;
    }
}
