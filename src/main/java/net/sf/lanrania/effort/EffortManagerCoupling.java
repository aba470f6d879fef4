/*
 * Static front for the EffortManager implementation that ServiceLoader finds when the class
 * initializes. Both execute overloads forward to that single instance.
 */
package net.sf.lanrania.effort;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

import net.sf.lanrania.definition.Definition;
import net.sf.lanrania.definition.ExecutionListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class EffortManagerCoupling
{

    private static final Logger LOGGER = LogManager.getLogger(EffortManagerCoupling.class);

    private static final EffortManager MANAGER;

    /**
     * Takes the first provider found. With none, the initializer throws, so the class fails to
     * load and later uses raise NoClassDefFoundError. A second provider is only logged, and any
     * providers beyond it are never inspected.
     */
    static
    {
        Iterator<EffortManager> iterator = ServiceLoader.load(EffortManager.class).iterator();
        if (!iterator.hasNext())
        {
            throw new IllegalStateException("No instance for " + EffortManager.class.getName());
        }
        MANAGER = iterator.next();
        if (iterator.hasNext())
        {
            LOGGER.warn("Unused intance: {}", iterator.next().getClass().getName());
        }
    }

    private EffortManagerCoupling()
    {
    }

    public static void execute(Definition definition, ExecutionListener listener)
    {
        // Passes an immutable empty map, so a manager that writes into the context throws
        // UnsupportedOperationException on this path.
        execute(definition, Collections.emptyMap(), listener);
    }

    public static void execute(Definition definition, Map<String, Object> context, ExecutionListener listener)
    {
        MANAGER.execute(definition, context, listener);
    }
}
