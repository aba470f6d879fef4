/*
 * Contract for turning a JSON string into a Definition.
 */
package net.sf.lanrania.definition.parser;

import net.sf.lanrania.definition.Definition;

public interface DefinitionParser
{

    Definition load(String json);

}
