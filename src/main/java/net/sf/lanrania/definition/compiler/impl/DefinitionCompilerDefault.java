/*
 * Turns a decoded definition map into a Definition. Each entry of "fields" becomes a field through
 * toField, "validations" and "processors" go to their own parsers, and "datasource" is passed on
 * as a string. Compilation stops at the first field whose type is not FLOAT.
 */
package net.sf.lanrania.definition.compiler.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.lanrania.definition.Definition;
import net.sf.lanrania.definition.compiler.DefinitionCompiler;
import net.sf.lanrania.field.Field;
import net.sf.lanrania.field.FieldFloat;
import net.sf.lanrania.util.type.Bool;

/**
 * Compiles {"datasource": .., "fields": [..], "validations": [..], "processors": [..]}; a field is
 * {"name": .., "type": "FLOAT", "optional": false, "minValue": "0", "maxValue": "100"}.
 */
public class DefinitionCompilerDefault implements DefinitionCompiler {

	@Override
	@SuppressWarnings("unchecked")
	public Definition compile(Map<String, Object> source) {
		List<Field> fields = new ArrayList<>();
		List<Map<String, Object>> defFields = (List<Map<String, Object>>) source.get("fields");
		// A missing "fields" list gives a definition with no fields.
		if (defFields != null) {
			for (Map<String, Object> defField : defFields) {
				fields.add(toField(defField));
			}
		}
		// The validations and processors lists are passed as found and are null when absent; a
		// fresh parser is created for each compile.
		return new Definition((String) source.get("datasource"), fields,
				new ParserValidator().parse((List<Map<String, Object>>) source.get("validations")),
				new ParserProcessor().parse((List<Map<String, Object>>) source.get("processors")));
	}

	/**
	 * FLOAT is the only field type; another type fails with it as the message.
	 */
	Field toField(Map<String, Object> defField) {
		String type = (String) defField.get("type");
		if ("FLOAT".equals(type)) {
			// "optional" goes through Bool.valueOf, while minValue and maxValue stay strings and
			// are handed to the field unparsed.
			return new FieldFloat((String) defField.get("name"), Bool.valueOf(defField.get("optional")),
					(String) defField.get("minValue"), (String) defField.get("maxValue"));
		}
		// Example: type "INT" throws IllegalArgumentException with message "INT"; a missing type
		// gives an exception with a null message.
		throw new IllegalArgumentException(type);
	}
}
