/*
 * Contract for running a Definition against a context map while reporting to an ExecutionListener.
 */
package net.sf.lanrania.effort;

import java.util.Map;

import net.sf.lanrania.definition.Definition;
import net.sf.lanrania.definition.ExecutionListener;

public interface EffortManager
{

    void execute(Definition definition, Map<String, Object> context, ExecutionListener listener);

}
