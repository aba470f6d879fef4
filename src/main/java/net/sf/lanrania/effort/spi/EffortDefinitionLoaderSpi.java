/*
 * Builds an effort from the environment settings of a name: the "definition" map is encoded back
 * to JSON text, and the "context" map is passed along as it stands.
 */
package net.sf.lanrania.effort.spi;

import java.util.Map;

import net.sf.lanrania.effort.Effort;
import net.sf.lanrania.effort.EffortDefinitionLoader;
import net.sf.lanrania.util.codec.bridge.CodecCoupling;
import net.sf.lanrania.util.environment.EnvironmentCoupling;

/**
 * Reads an effort from the settings of its name: {"definition": {..}, "context": {..}}.
 */
public class EffortDefinitionLoaderSpi implements EffortDefinitionLoader
{

    @Override
    @SuppressWarnings("unchecked")
    public Effort get(String name)
    {
        Map<String, Object> settings = EnvironmentCoupling.get(name);
        // The definition is kept as text, which the scheduler later parses with
        // DefinitionParserCoupling.load; a missing "context" gives a null context.
        return new Effort(CodecCoupling.jsonCodecBridge().encode(settings.get("definition")),
                (Map<String, Object>) settings.get("context"));
    }

}
