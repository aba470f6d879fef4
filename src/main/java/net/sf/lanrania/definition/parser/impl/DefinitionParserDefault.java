package net.sf.lanrania.definition.parser.impl;

import java.io.IOException;

import net.sf.lanrania.definition.Definition;
import net.sf.lanrania.definition.compiler.DefinitionCompilerCoupling;
import net.sf.lanrania.definition.parser.DefinitionParser;
import net.sf.lanrania.util.codec.bridge.CodecCoupling;

/**
 * Decodes the JSON text with the JSON codec and compiles the map it holds.
 */
public class DefinitionParserDefault implements DefinitionParser {

	@Override
	public Definition load(String json) {
		try {
			// A decode IOException becomes IllegalArgumentException. Exceptions thrown while
			// compiling pass through unchanged.
			return DefinitionCompilerCoupling.compile(CodecCoupling.jsonCodecBridge().decodeMap(json));
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
