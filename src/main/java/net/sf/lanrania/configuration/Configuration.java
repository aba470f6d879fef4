/*
 * Contract that exposes a datasource name, the list of method ids and context hooks. For each
 * method id it tells whether the method is accepted and gives its input validator and output field
 * formats.
 */
package net.sf.lanrania.configuration;

import java.util.Map;

import net.sf.lanrania.context.ContextProcessor;
import net.sf.lanrania.context.ContextValidator;
import net.sf.lanrania.field.format.FieldFormat;
import net.sf.lanrania.validator.InputValidator;

public interface Configuration {

	String getDatasource();

	InputValidator getValidatorConverter(final String methodId);

	boolean accepts(final String methodId);

	Map<String, FieldFormat> getOutputFields(final String methodId);

	ContextValidator getContextValidator();

	ContextProcessor getContextProcessor();

	public String[] methods();
}
