/*
 * Turns a controller's validation definitions, a list of maps, into an ordered list of Function
 * objects that check or transform the incoming input. parse pulls name, message, type,
 * "parameters" and methods from each map and passes them, with the map itself, to toFunction,
 * which switches on the type to build comparisons, zero tests, copies, scripts, encoders, hashes,
 * arithmetic, SQL queries and counts, and connector calls. The array iterator and conditional
 * types build their nested "validations" lists by calling parse again. Positional inputs come from
 * a single "parameters" list, not from the "required" and "optional" entries that ParserProcessor
 * reads.
 */
package net.sf.lanrania.definition.compiler.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.sf.lanrania.context.spi.sql.impl.SentenceSqlStaticCountNotZero;
import net.sf.lanrania.context.spi.sql.impl.SentenceSqlStaticCountZero;
import net.sf.lanrania.context.spi.sql.impl.SentenceSqlStaticSelectSingle;
import net.sf.lanrania.function.Function;
import net.sf.lanrania.function.spi.impl.FunctionArrayIterator;
import net.sf.lanrania.function.spi.impl.FunctionBase64Decode;
import net.sf.lanrania.function.spi.impl.FunctionBase64Encode;
import net.sf.lanrania.function.spi.impl.FunctionConditional;
import net.sf.lanrania.function.spi.impl.FunctionConnectorCall;
import net.sf.lanrania.function.spi.impl.FunctionCopy;
import net.sf.lanrania.function.spi.impl.FunctionDivide;
import net.sf.lanrania.function.spi.impl.FunctionEquals;
import net.sf.lanrania.function.spi.impl.FunctionGreaterEquals;
import net.sf.lanrania.function.spi.impl.FunctionGreaterThan;
import net.sf.lanrania.function.spi.impl.FunctionJsonDecode;
import net.sf.lanrania.function.spi.impl.FunctionJsonEncode;
import net.sf.lanrania.function.spi.impl.FunctionLessEquals;
import net.sf.lanrania.function.spi.impl.FunctionLessThan;
import net.sf.lanrania.function.spi.impl.FunctionLiteralFloat;
import net.sf.lanrania.function.spi.impl.FunctionLiteralInteger;
import net.sf.lanrania.function.spi.impl.FunctionLiteralString;
import net.sf.lanrania.function.spi.impl.FunctionMultiply;
import net.sf.lanrania.function.spi.impl.FunctionNotEquals;
import net.sf.lanrania.function.spi.impl.FunctionNotZero;
import net.sf.lanrania.function.spi.impl.FunctionRename;
import net.sf.lanrania.function.spi.impl.FunctionScript;
import net.sf.lanrania.function.spi.impl.FunctionSha256;
import net.sf.lanrania.function.spi.impl.FunctionStringSubstitutor;
import net.sf.lanrania.function.spi.impl.FunctionSubstract;
import net.sf.lanrania.function.spi.impl.FunctionSum;
import net.sf.lanrania.function.spi.impl.FunctionZero;
import net.sf.lanrania.util.parameter.Prm;
import net.sf.lanrania.util.type.Str;

/**
 * The class keeps no state; each result comes only from the maps passed in.
 */
public class ParserValidator {
	
	/**
	 * Transforms a map to a {@link Function} implementation. The definition
	 * must support a 'type' entry. If for any reason, map does not contain
	 * the information to create the proper 'validation' an exception will be thrown.
	 * 
	 * @param defValidations definition information to validate an entry list
	 * @return a sequence of functions to validate an input received by a controller 
	 * method
	 */
	@SuppressWarnings("unchecked")
	public List<Function> parse(List<Map<String, Object>> defValidations) {
		// A null list means no validations; the result is then the shared immutable empty list, so
		// callers must not add to it.
		if (defValidations==null) {
			return Collections.emptyList();
		}
		List<Function> result = new ArrayList<>();
		for (int i=0, n=defValidations.size(); i<n; i++) {
			// Entries every type uses are extracted here, but the whole map still goes to
			// toFunction because many cases read extra keys such as "outputName", "sql" or
			// "scriptName".
			final Map<String, Object> defValidation = defValidations.get(i);
			final String name = (String)defValidation.get("name");
			final String message = (String)defValidation.get("message");
			final String type = (String)defValidation.get("type");
			// "parameters" is read as an untyped list; its items become parameters through Prm
			// inside each case. A wrong value type in any of these entries throws
			// ClassCastException.
			final List<?> parameters = (List<?>)defValidation.get("parameters");
			final List<String> methods = (List<String>)defValidation.get("methods");
			// Output keeps input order, and an exception from one entry ends the whole parse with
			// no partial result.
			result.add(toFunction(defValidation, methods, name, message, type, parameters));
		}
		return result;
	}
	
	/**
	 * Cases that check their count throw IllegalArgumentException stating the count needed; cases
	 * that index "parameters" without a check throw IndexOutOfBoundsException on too few items and
	 * NullPointerException when the entry is missing.
	 */
	@SuppressWarnings("unchecked")
	Function toFunction(Map<String, Object> defValidation, Collection<String> methods, 
			String name, String message, String type, List<?> parameters) {
		Function function;
		// A null type makes this switch throw NullPointerException before any case is tried.
		switch(type) {
			// Comparisons need exactly two parameters, passed as left then right: LT with [a, b]
			// gets a first and b second, while LT with three items throws "The number or
			// parameters for function type 'LT'(name) must be 2".
			case "LT":
				if (parameters.size()==2) {
					function = new FunctionLessThan<>(methods, name, message, Prm.toParameter(parameters.get(0)), Prm.toParameter(parameters.get(1)));
				} else {
					throw new IllegalArgumentException("The number or parameters for function type '" + type + "'(" + name + ") must be 2");
				}
				break;
			case "LE":
				if (parameters.size()==2) {
					function = new FunctionLessEquals<>(methods, name, message, Prm.toParameter(parameters.get(0)), Prm.toParameter(parameters.get(1)));
				} else {
					throw new IllegalArgumentException("The number or parameters for function type '" + type + "'(" + name + ") must be 2");
				}
				break;
			case "GT":
				if (parameters.size()==2) {
					function = new FunctionGreaterThan<>(methods, name, message, Prm.toParameter(parameters.get(0)), Prm.toParameter(parameters.get(1)));
				} else {
					throw new IllegalArgumentException("The number or parameters for function type '" + type + "'(" + name + ") must be 2");
				}
				break;
			case "GE":
				if (parameters.size()==2) {
					function = new FunctionGreaterEquals<>(methods, name, message, Prm.toParameter(parameters.get(0)), Prm.toParameter(parameters.get(1)));
				} else {
					throw new IllegalArgumentException("The number or parameters for function type '" + type + "'(" + name + ") must be 2");
				}
				break;
			case "EQ":
				if (parameters.size()==2) {
					function = new FunctionEquals(methods, name, message, Prm.toParameter(parameters.get(0)), Prm.toParameter(parameters.get(1)));
				} else {
					throw new IllegalArgumentException("The number or parameters for function type '" + type + "'(" + name + ") must be 2");
				}
				break;
			case "NE":
				if (parameters.size()==2) {
					function = new FunctionNotEquals(methods, name, message, Prm.toParameter(parameters.get(0)), Prm.toParameter(parameters.get(1)));
				} else {
					throw new IllegalArgumentException("The number or parameters for function type '" + type + "'(" + name + ") must be 2");
				}
				break;
			// ZERO and NOT_ZERO need exactly one parameter.
			case "ZERO":
				if (parameters.size()==1) {
					function = new FunctionZero(methods, name, message, Prm.toParameter(parameters.get(0)));
				} else {
					throw new IllegalArgumentException("The number or parameters for function type '" + type + "'(" + name + ") must be 1");
				}
				break;
			case "NOT_ZERO":
				if (parameters.size()==1) {
					function = new FunctionNotZero(methods, name, message, Prm.toParameter(parameters.get(0)));
				} else {
					throw new IllegalArgumentException("The number or parameters for function type '" + type + "'(" + name + ") must be 1");
				}
				break;
			// REN and COPY need exactly one parameter and also receive the "outputContext" list
			// and "outputName".
			case "REN":
				if (parameters.size()==1) {
					function = new FunctionRename(methods, name, message, Prm.toParameter(parameters.get(0)), Str.toList(defValidation.get("outputContext")), (String)defValidation.get("outputName"));
				} else {
					throw new IllegalArgumentException("The number or parameters for function type '" + type + "'(" + name + ") must be 1");
				}
				break;
			case "COPY":
				if (parameters.size()==1) {
					function = new FunctionCopy(methods, name, message, Prm.toParameter(parameters.get(0)), Str.toList(defValidation.get("outputContext")), (String)defValidation.get("outputName"));
				} else {
					throw new IllegalArgumentException("The number or parameters for function type '" + type + "'(" + name + ") must be 1");
				}
				break;
			// SCRIPT hands over the whole parameter list plus the "scriptName" and "functionName"
			// entries; no count is checked here.
			case "SCRIPT":
				function = new FunctionScript(methods, name, message, Prm.toList(parameters), 
						Str.toList(defValidation.get("outputContext")), (String)defValidation.get("outputName"), 
						(String)defValidation.get("scriptName"), (String)defValidation.get("functionName"));
				break;
			// The nested "validations" list is parsed first by recursion, and a missing list
			// becomes empty through the null check in parse. The iterator gets an empty methods
			// collection instead of this entry's methods, and only the first parameter.
			case "STRUCTURE_ARRAY_ITERATOR":
				List<Function> subvalidations = parse((List<Map<String, Object>>)defValidation.get("validations"));
				function = new FunctionArrayIterator(Collections.emptyList(), name, message, Prm.toParameter(parameters.get(0)), 
						Str.toList(defValidation.get("outputContext")), (String)defValidation.get("outputName"), subvalidations);
				break;
			// Same recursion as the iterator; the first parameter and the "test" string go to
			// FunctionConditional with the nested list.
			case "CONDITIONAL":
				subvalidations = parse((List<Map<String, Object>>)defValidation.get("validations"));
				function = new FunctionConditional(Collections.emptyList(), name, message, Prm.toParameter(parameters.get(0)), 
						subvalidations, (String)defValidation.get("test"));
				break;
			// "value" is passed uncast as an Object, so converting it to the literal's type
			// happens inside the function class.
			case "LITERAL_STRING":
				function = new FunctionLiteralString(methods, name, message, Str.toList(defValidation.get("outputContext")), 
						(String)defValidation.get("outputName"), defValidation.get("value"));
				break;
			case "LITERAL_INTEGER":
				function = new FunctionLiteralInteger(methods, name, message, Str.toList(defValidation.get("outputContext")), 
						(String)defValidation.get("outputName"), defValidation.get("value"));
				break;
			case "LITERAL_FLOAT":
				function = new FunctionLiteralFloat(methods, name, message, Str.toList(defValidation.get("outputContext")), 
						(String)defValidation.get("outputName"), defValidation.get("value"));
				break;
			// This reuses a processor sentence class with an empty optional list, so the query
			// sees only the positional "parameters". That class takes name first and methods
			// fourth, while the count classes below take methods first.
			case "SQL_SELECT_SINGLE":
				function = new SentenceSqlStaticSelectSingle(name, message, (String)defValidation.get("sql"), methods, Prm.toList(parameters), Prm.toList(Collections.emptyList()),
						Str.toList(defValidation.get("outputContext")), (String)defValidation.get("outputName"));
				break;
			// Count checks take the raw "sql" text and the whole parameter list; no output entries
			// are read.
			case "SQL_COUNT_NOT_ZERO":
				function = new SentenceSqlStaticCountNotZero(methods, name, message,  (String)defValidation.get("sql"), Prm.toList(parameters));
				break;
			case "SQL_COUNT_ZERO":
				function = new SentenceSqlStaticCountZero(methods, name, message,  (String)defValidation.get("sql"), Prm.toList(parameters));
				break;
			// Single-input transforms use only the first parameter: extra items are ignored and an
			// empty list throws IndexOutOfBoundsException.
			case "BASE64_DECODE":
				function = new FunctionBase64Decode(methods, name, message, Prm.toParameter(parameters.get(0)), 
						Str.toList(defValidation.get("outputContext")), (String)defValidation.get("outputName"));
				break;
			case "BASE64_ENCODE":
				function = new FunctionBase64Encode(methods, name, message, Prm.toParameter(parameters.get(0)), 
						Str.toList(defValidation.get("outputContext")), (String)defValidation.get("outputName"));
				break;
			case "SHA256":
				function = new FunctionSha256(methods, name, message, Prm.toParameter(parameters.get(0)), 
						Str.toList(defValidation.get("outputContext")), (String)defValidation.get("outputName"));
				break;
			case "JSON_ENCODE":
				function = new FunctionJsonEncode(methods, name, message, Prm.toParameter(parameters.get(0)), 
						Str.toList(defValidation.get("outputContext")), (String)defValidation.get("outputName"));
				break;
			case "JSON_DECODE":
				function = new FunctionJsonDecode(methods, name, message, Prm.toParameter(parameters.get(0)), 
						Str.toList(defValidation.get("outputContext")), (String)defValidation.get("outputName"));
				break;
			// The first parameter is passed on its own, and the same list is passed again to
			// Prm.toList with the extra argument 1.
			case "STRING_SUBSTITUTOR":
				function = new FunctionStringSubstitutor(methods, name, message, Prm.toParameter(parameters.get(0)), 
						Prm.toList(parameters, 1), Str.toList(defValidation.get("outputContext")), (String)defValidation.get("outputName"));
				break;
			// Operands are parameters 0 and 1 in that order, which matters for SUBSTRACT and
			// DIVIDE; items past the second are ignored.
			case "SUM":
				function = new FunctionSum(methods, name, message, Prm.toParameter(parameters.get(0)), Prm.toParameter(parameters.get(1)), 
						Str.toList(defValidation.get("outputContext")), (String)defValidation.get("outputName"));
				break;
			case "SUBSTRACT":
				function = new FunctionSubstract(methods, name, message, Prm.toParameter(parameters.get(0)), Prm.toParameter(parameters.get(1)), 
						Str.toList(defValidation.get("outputContext")), (String)defValidation.get("outputName"));
				break;
			case "MULTIPLY":
				function = new FunctionMultiply(methods, name, message, Prm.toParameter(parameters.get(0)), Prm.toParameter(parameters.get(1)), 
						Str.toList(defValidation.get("outputContext")), (String)defValidation.get("outputName"));
				break;
			case "DIVIDE":
				function = new FunctionDivide(methods, name, message, Prm.toParameter(parameters.get(0)), Prm.toParameter(parameters.get(1)), 
						Str.toList(defValidation.get("outputContext")), (String)defValidation.get("outputName"));
				break;
			// CONNECTOR_CALL passes no message and takes the connector name from "connectorName",
			// along with the whole parameter list.
			case "CONNECTOR_CALL":
				function = new FunctionConnectorCall(methods, name, (String)defValidation.get("connectorName"), Prm.toList(parameters), 
						Str.toList(defValidation.get("outputContext")), (String)defValidation.get("outputName"));
				break;
			default:
				// The unknown type string itself becomes the exception message.
				throw new IllegalArgumentException(type);
		}
		return function;
	}

}
