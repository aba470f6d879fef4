/*
 * Turns a list of processor definitions, each a map, into an ordered list of Function objects that
 * a request runs in sequence. parse walks the list and hands each map to toSentence, which
 * switches on the map's "type" string and builds the matching SQL sentence, literal, arithmetic,
 * context, rename or cloud-send function from the map's other entries. The array iterator and
 * conditional types hold their own "sentences" list and build it by calling parse again, so
 * nesting can go to any depth. The class has no fields, so each result depends only on the maps
 * passed in.
 */
package net.sf.lanrania.definition.compiler.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.sf.lanrania.context.spi.sql.impl.SentenceSqlBeginTransaction;
import net.sf.lanrania.context.spi.sql.impl.SentenceSqlDelete;
import net.sf.lanrania.context.spi.sql.impl.SentenceSqlEndTransaction;
import net.sf.lanrania.context.spi.sql.impl.SentenceSqlInsert;
import net.sf.lanrania.context.spi.sql.impl.SentenceSqlInsertWithId;
import net.sf.lanrania.context.spi.sql.impl.SentenceSqlSelectMultipleRow;
import net.sf.lanrania.context.spi.sql.impl.SentenceSqlSelectSingle;
import net.sf.lanrania.context.spi.sql.impl.SentenceSqlSelectSingleRow;
import net.sf.lanrania.context.spi.sql.impl.SentenceSqlStaticDelete;
import net.sf.lanrania.context.spi.sql.impl.SentenceSqlStaticInsert;
import net.sf.lanrania.context.spi.sql.impl.SentenceSqlStaticInsertWithId;
import net.sf.lanrania.context.spi.sql.impl.SentenceSqlStaticSelectList;
import net.sf.lanrania.context.spi.sql.impl.SentenceSqlStaticSelectMultipleRow;
import net.sf.lanrania.context.spi.sql.impl.SentenceSqlStaticSelectSingle;
import net.sf.lanrania.context.spi.sql.impl.SentenceSqlStaticSelectSingleRow;
import net.sf.lanrania.context.spi.sql.impl.SentenceSqlStaticUpdate;
import net.sf.lanrania.context.spi.sql.impl.SentenceSqlUpdate;
import net.sf.lanrania.function.Function;
import net.sf.lanrania.function.spi.impl.FunctionArrayIterator;
import net.sf.lanrania.function.spi.impl.FunctionCloudMessagingSend;
import net.sf.lanrania.function.spi.impl.FunctionCloudNotificationSend;
import net.sf.lanrania.function.spi.impl.FunctionConditional;
import net.sf.lanrania.function.spi.impl.FunctionCreateContext;
import net.sf.lanrania.function.spi.impl.FunctionDivide;
import net.sf.lanrania.function.spi.impl.FunctionLiteralFloat;
import net.sf.lanrania.function.spi.impl.FunctionLiteralInteger;
import net.sf.lanrania.function.spi.impl.FunctionLiteralString;
import net.sf.lanrania.function.spi.impl.FunctionMultiply;
import net.sf.lanrania.function.spi.impl.FunctionRename;
import net.sf.lanrania.function.spi.impl.FunctionSubstract;
import net.sf.lanrania.function.spi.impl.FunctionSum;
import net.sf.lanrania.util.parameter.Prm;
import net.sf.lanrania.util.type.Str;

/**
 * Every map key is looked up by its exact text, so a misspelled key such as "outputname" is read
 * as null.
 */
public class ParserProcessor {
	
	/**
	 * Transforms a map to a {@link Function} implementation. The definition
	 * must support a 'type' entry. If for any reason, map does not contain
	 * the information to create the proper 'sentence' an exception will be thrown.
	 * 
	 * @param defProcessors information to transform it into sentences
	 * @return a sequence of sentences to process a certain request
	 */
	@SuppressWarnings("unchecked")
	public List<Function> parse(List<Map<String, Object>> defProcessors) {
		// A null list means no processors; the result is then the shared immutable empty list, so
		// callers must not add to it.
		if (defProcessors==null) {
			return Collections.emptyList();
		}
		// Output keeps input order: maps of type BEGIN_TRANSACTION, INSERT, END_TRANSACTION give
		// those three sentences in that order.
		List<Function> result = new ArrayList<>();
		for (int i=0, n=defProcessors.size(); i<n; i++) {
			// An exception from toSentence propagates at once, so one bad entry fails the whole
			// list and no partial result is returned.
			result.add(toSentence(defProcessors.get(i)));
		}
		return result;
	}
	
	/**
	 * Entries most types use are read up front even when the chosen case ignores them; entries
	 * only some types need, such as "sql", "column", "value" or "outputName", are read inside
	 * their case.
	 */
	@SuppressWarnings("unchecked")
	Function toSentence(Map<String, Object> defSentence) {
		Function sentence;
		// Each cast throws ClassCastException if the map holds another type, for example a number
		// for "name" or a single string for "required".
		String type = (String)defSentence.get("type");
		final String name = (String)defSentence.get("name");
		final String message = (String)defSentence.get("message");
		final String table = (String)defSentence.get("table");
		final List<Object> required = (List<Object>)defSentence.get("required");
		final List<Object> optional = (List<Object>)defSentence.get("optional");
		final List<String> methods = (List<String>)defSentence.get("methods");
		// A null "type" makes this switch throw NullPointerException; a string matching no case
		// reaches the default branch.
		switch(type) {
			// Table-based cases pass "table"; the SQL_ cases below pass the "sql" text in its
			// place. Sentence classes take name and message first and methods fourth, while
			// Function classes take methods first, so keep that order when adding a case.
			case "DELETE":
				sentence = new SentenceSqlDelete(name, message, table, methods, Prm.toList(required), Prm.toList(optional));
				break;
			case "INSERT":
				sentence = new SentenceSqlInsert(name, message, table, methods, Prm.toList(required), Prm.toList(optional));
				break;
			// Unlike plain INSERT, this variant also passes the "column" entry and the output
			// context and name.
			case "INSERT_RECOVER_ID":
				sentence = new SentenceSqlInsertWithId(name, message, table, methods, Prm.toList(required), Prm.toList(optional), 
						Str.toList(defSentence.get("outputContext")), (String)defSentence.get("outputName"), (String)defSentence.get("column"));
				break;
			case "UPDATE":
				sentence = new SentenceSqlUpdate(name, message, table, methods, Prm.toList(required), Prm.toList(optional));
				break;
			case "SELECT_SINGLE_ROW":
				sentence = new SentenceSqlSelectSingleRow(name, message, table, methods, Prm.toList(required), Prm.toList(optional), 
						Str.toList(defSentence.get("outputContext")), (String)defSentence.get("outputName"));
				break;
			case "SELECT_SINGLE":
				sentence = new SentenceSqlSelectSingle(name, message, table, methods, Prm.toList(required), Prm.toList(optional), 
						Str.toList(defSentence.get("outputContext")), (String)defSentence.get("outputName"));
				break;
			case "SELECT_MULTIPLE_ROW":
				sentence = new SentenceSqlSelectMultipleRow(name, message, table, methods, Prm.toList(required), Prm.toList(optional), 
						Str.toList(defSentence.get("outputContext")), (String)defSentence.get("outputName"));
				break;
			// The nested "sentences" list is parsed first by recursion, and a missing list becomes
			// empty through the null check in parse. The iterator gets an empty methods collection
			// instead of this entry's "methods", and only the first "required" item, so "required"
			// must hold at least one item or get(0) throws.
			case "STRUCTURE_ARRAY_ITERATOR":
				List<Function> subsentences = parse((List<Map<String, Object>>)defSentence.get("sentences"));
				sentence = new FunctionArrayIterator(Collections.emptyList(), name, message, Prm.toParameter(required.get(0)), 
						Str.toList(defSentence.get("outputContext")), (String)defSentence.get("outputName"), subsentences);
				break;
			// Same recursion as the iterator; the first "required" item and the "test" string go
			// to FunctionConditional with the nested list.
			case "CONDITIONAL":
				subsentences = parse((List<Map<String, Object>>)defSentence.get("sentences"));
				sentence = new FunctionConditional(Collections.emptyList(), name, message, Prm.toParameter(required.get(0)), 
						subsentences, (String)defSentence.get("test"));
				break;
			// SQL_SELECT_LIST has no table-based counterpart among the cases above.
			case "SQL_INSERT":
				sentence = new SentenceSqlStaticInsert(name, message, (String)defSentence.get("sql"), methods, Prm.toList(required), Prm.toList(optional));
				break;
			case "SQL_INSERT_RECOVER_ID":
				sentence = new SentenceSqlStaticInsertWithId(name, message, (String)defSentence.get("sql"), methods, Prm.toList(required), Prm.toList(optional), 
						(String)defSentence.get("column"));
				break;
			case "SQL_UPDATE":
				sentence = new SentenceSqlStaticUpdate(name, message, (String)defSentence.get("sql"), methods, Prm.toList(required), Prm.toList(optional));
				break;
			case "SQL_DELETE":
				sentence = new SentenceSqlStaticDelete(name, message, (String)defSentence.get("sql"), methods, Prm.toList(required), Prm.toList(optional));
				break;
			case "SQL_SELECT_SINGLE":
				sentence = new SentenceSqlStaticSelectSingle(name, message, (String)defSentence.get("sql"), methods, Prm.toList(required), Prm.toList(optional), 
						Str.toList(defSentence.get("outputContext")), (String)defSentence.get("outputName"));
				break;
			case "SQL_SELECT_LIST":
				sentence = new SentenceSqlStaticSelectList(name, message, (String)defSentence.get("sql"), methods, Prm.toList(required), Prm.toList(optional), 
						Str.toList(defSentence.get("outputContext")), (String)defSentence.get("outputName"));
				break;
			case "SQL_SELECT_MULTIPLE_ROW":
				sentence = new SentenceSqlStaticSelectMultipleRow(name, message, (String)defSentence.get("sql"), methods, Prm.toList(required), Prm.toList(optional), 
						Str.toList(defSentence.get("outputContext")), (String)defSentence.get("outputName"));
				break;
			case "SQL_SELECT_SINGLE_ROW":
				sentence = new SentenceSqlStaticSelectSingleRow(name, message, (String)defSentence.get("sql"), methods, Prm.toList(required), Prm.toList(optional), 
						Str.toList(defSentence.get("outputContext")), (String)defSentence.get("outputName"));
				break;
			// "value" is passed uncast as an Object, so converting it to the literal's type
			// happens inside the function class, not here.
			case "LITERAL_STRING":
				sentence = new FunctionLiteralString(methods, name, message, Str.toList(defSentence.get("outputContext")), 
						(String)defSentence.get("outputName"), defSentence.get("value"));
				break;
			case "LITERAL_INTEGER":
				sentence = new FunctionLiteralInteger(methods, name, message, Str.toList(defSentence.get("outputContext")), 
						(String)defSentence.get("outputName"), defSentence.get("value"));
				break;
			case "LITERAL_FLOAT":
				sentence = new FunctionLiteralFloat(methods, name, message, Str.toList(defSentence.get("outputContext")), 
						(String)defSentence.get("outputName"), defSentence.get("value"));
				break;
			// Transaction markers use only name, message and methods; the other entries read above
			// are ignored.
			case "BEGIN_TRANSACTION":
				sentence = new SentenceSqlBeginTransaction(name, message, methods);
				break;
			case "END_TRANSACTION":
				sentence = new SentenceSqlEndTransaction(name, message, methods);
				break;
			// CONTEXT passes no message and hands over the whole "required" list rather than
			// single items.
			case "CONTEXT":
				sentence = new FunctionCreateContext(methods, name, Prm.toList(required), 
						Str.toList(defSentence.get("outputContext")), (String)defSentence.get("outputName"));
				break;
			case "REN":
				// Only REN checks its count here: "required" with two items throws
				// IllegalArgumentException naming the type and name, while the cases below index
				// the list unchecked.
				if (required.size()==1) {
					sentence = new FunctionRename(methods, name, message, Prm.toParameter(required.get(0)), 
							Str.toList(defSentence.get("outputContext")), (String)defSentence.get("outputName"));
				} else {
					throw new IllegalArgumentException("The number or parameters for function type '" + type + "'(" + name + ") must be 1");
				}
				break;
			// Operands are "required" items 0 and 1 in that order, which matters for SUBSTRACT and
			// DIVIDE: required [a, b] passes a first and b second. Fewer than two items throws
			// IndexOutOfBoundsException.
			case "SUM":
				sentence = new FunctionSum(methods, name, message, Prm.toParameter(required.get(0)), Prm.toParameter(required.get(1)), 
						Str.toList(defSentence.get("outputContext")), (String)defSentence.get("outputName"));
				break;
			case "SUBSTRACT":
				sentence = new FunctionSubstract(methods, name, message, Prm.toParameter(required.get(0)), Prm.toParameter(required.get(1)), 
						Str.toList(defSentence.get("outputContext")), (String)defSentence.get("outputName"));
				break;
			case "MULTIPLY":
				sentence = new FunctionMultiply(methods, name, message, Prm.toParameter(required.get(0)), Prm.toParameter(required.get(1)), 
						Str.toList(defSentence.get("outputContext")), (String)defSentence.get("outputName"));
				break;
			case "DIVIDE":
				sentence = new FunctionDivide(methods, name, message, Prm.toParameter(required.get(0)), Prm.toParameter(required.get(1)), 
						Str.toList(defSentence.get("outputContext")), (String)defSentence.get("outputName"));
				break;
			// These labels are string constants declared on the function classes, so the "type"
			// text to write in a definition is whatever those constants hold. The messaging send
			// reads two "required" items by position, the notification send four.
			case FunctionCloudMessagingSend.MESAGGING_CLOUD_SEND:
				sentence = new FunctionCloudMessagingSend(methods, name, message, Prm.toParameter(required.get(0)), Prm.toParameter(required.get(1)));
				break;
			case FunctionCloudNotificationSend.NOTIFICATION_CLOUD_SEND:
				sentence = new FunctionCloudNotificationSend(methods, name, message, Prm.toParameter(required.get(0)), Prm.toParameter(required.get(1)),
						Prm.toParameter(required.get(2)), Prm.toParameter(required.get(3)));
				break;
			default:
				// The unknown type string itself becomes the exception message.
				throw new IllegalArgumentException(type);
		}
		return sentence;
	}

}
