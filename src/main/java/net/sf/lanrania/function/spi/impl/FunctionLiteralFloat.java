package net.sf.lanrania.function.spi.impl;

import java.util.Collection;
import java.util.List;

import net.sf.lanrania.util.type.Flt;

/**
 * Saves a literal decimal, as a BigDecimal, under the output name.
 */
public class FunctionLiteralFloat extends FunctionLiteralString {

	public FunctionLiteralFloat(Collection<String> methods, String name, String message, List<String> outputContext,
			String outputName, Object value) {
		// Parsed once here, at construction, not on each run.
		super(methods, name, message, outputContext, outputName, Flt.parse(value));
	}
}
