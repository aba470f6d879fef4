/*
 * Static entry point that sends every load call to one shared DefinitionParserDefault, which is
 * created when the class initializes.
 */
package net.sf.lanrania.definition.parser;

import net.sf.lanrania.definition.Definition;
import net.sf.lanrania.definition.parser.impl.DefinitionParserDefault;

public class DefinitionParserCoupling
{

    private static final DefinitionParser INSTANCE = new DefinitionParserDefault();

    public static Definition load(String definitionJson)
    {
        return INSTANCE.load(definitionJson);
    }

}
