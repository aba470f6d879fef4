/*
 * Immutable pair of a definition string and a context map. The constructor stores the map
 * reference as given, so later changes to that map show through getContext.
 */
package net.sf.lanrania.effort;

import java.util.Map;

public class Effort
{

    private final String definition;
    private final Map<String, Object> context;

    public Effort(String definition, Map<String, Object> context)
    {
        this.definition = definition;
        this.context = context;
    }

    public String getDefinition()
    {
        return definition;
    }

    public Map<String, Object> getContext()
    {
        return context;
    }

}
