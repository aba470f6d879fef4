package net.sf.lanrania.definition.compiler;

import java.util.Map;

import net.sf.lanrania.definition.Definition;
import net.sf.lanrania.definition.compiler.impl.DefinitionCompilerDefault;

/**
 * Compiles {@link Definition} definitions through a shared default {@link DefinitionCompiler}.
 *
 */
public final class DefinitionCompilerCoupling {
	
	private DefinitionCompilerCoupling() {
	}
	
	/**
	 * A single stateless-looking default compiler is shared by every caller of this class, so it
	 * is created once when the class loads.
	 */
	private static final DefinitionCompiler instance = new DefinitionCompilerDefault();
	
	/**
	 * Compiles a map with the definition data.
	 * 
	 * @param source definition data
	 * @return definition object
	 */
	public static Definition compile(Map<String, Object> source) {
		// Delegates unchanged; null or malformed maps fail inside the default compiler.
		return instance.compile(source);
	}

}
