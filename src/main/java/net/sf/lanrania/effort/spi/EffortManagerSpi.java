package net.sf.lanrania.effort.spi;

import java.util.Map;

import net.sf.lanrania.definition.Definition;
import net.sf.lanrania.definition.ExecutionListener;
import net.sf.lanrania.effort.EffortManager;

/**
 * Runs the definition on the context in the calling thread.
 */
public class EffortManagerSpi implements EffortManager
{

    @Override
    public void execute(Definition definition, Map<String, Object> context, ExecutionListener listener)
    {
        // Blocks until the run returns. It adds no thread or queue of its own.
        definition.run(context, listener);
    }

}
