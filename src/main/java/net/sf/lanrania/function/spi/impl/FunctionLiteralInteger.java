package net.sf.lanrania.function.spi.impl;

import java.util.Collection;
import java.util.List;

import net.sf.lanrania.util.type.Int;

/**
 * Saves a literal integer, as a BigInteger, under the output name.
 */
public class FunctionLiteralInteger extends FunctionLiteralString {

	public FunctionLiteralInteger(Collection<String> methods, String name, String message, List<String> outputContext,
			String outputName, Object value) {
		// Parsed once here, at construction, not on each run.
		super(methods, name, message, outputContext, outputName, Int.parse(value));
	}
}
