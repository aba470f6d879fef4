/*
 * Contract for looking up an Effort by its name.
 */
package net.sf.lanrania.effort;

public interface EffortDefinitionLoader
{

    Effort get(String name);

}
