package net.sf.lanrania.definition.compiler;

import java.util.Map;

import net.sf.lanrania.definition.Definition;

/**
 * Given data on a map, creates a {@link Definition} object that represents the sequence to build the desired
 * output and the validations.
 *
 */
public interface DefinitionCompiler {

	/**
	 * Compiles a map with the definition data.
	 * 
	 * @param source definition data
	 * @return definition object
	 */
	Definition compile(Map<String, Object> source);
}
