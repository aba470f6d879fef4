/*
 * Tests that a definition compiled from a map and one loaded from JSON both check and convert
 * input, run the NOT_ZERO validation and insert into the payment table. Outcomes are the text a
 * RecordingListener records, and rows reads back what was inserted. The payment table is created
 * once before all tests.
 */
package net.sf.lanrania.definition;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sf.lanrania.definition.compiler.DefinitionCompilerCoupling;

import org.junit.BeforeClass;
import org.junit.Test;

public class DefinitionTest {

	@BeforeClass
	public static void table() throws Exception {
		Db.execute("hsqldb", "CREATE TABLE \"payment\" (\"amount\" DECIMAL(10,2))");
	}

	/**
	 * Arguments alternate key and value, and the LinkedHashMap keeps them in order; an odd count
	 * throws ArrayIndexOutOfBoundsException on the last key.
	 */
	static Map<String, Object> map(Object... keyValues) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put((String) keyValues[i], keyValues[i + 1]);
		}
		return map;
	}

	static String run(Definition definition, Map<String, Object> input) {
		RecordingListener listener = new RecordingListener();
		definition.run(input, listener);
		return listener.outcome;
	}

	static List<String> rows(String amount) throws Exception {
		// The amount is put into the SQL as a bare number, so a numeric comparison makes 12.5
		// match a stored 12.50.
		return Db.column("hsqldb", "SELECT \"amount\" FROM \"payment\" WHERE \"amount\" = " + amount);
	}

	@Test
	public void compiledDefinitionRunsOnInput() throws Exception {
		Map<String, Object> source = map("datasource", "hsqldb",
				"fields", List.of(map("name", "amount", "type", "FLOAT", "optional", false, "minValue", "0", "maxValue", "100")),
				"validations", List.of(map("type", "NOT_ZERO", "message", "amount {0}", "parameters", List.of("amount"))),
				"processors", List.of(map("type", "INSERT", "message", "insert", "table", "payment", "required", List.of("amount"))));
		Definition definition = DefinitionCompilerCoupling.compile(source);

		assertEquals("success", run(definition, map("amount", "12.5")));
		// DECIMAL(10,2) keeps two decimals, so 12.5 reads back as 12.50.
		assertEquals(Arrays.asList("12.50"), rows("12.5"));
		// amount is not optional, so empty input stops before any conversion or validation.
		assertEquals("missingParameter:amount", run(definition, Collections.emptyMap()));
		// 100.01 is above maxValue 100, and ten is not a number; both are rejected at conversion.
		assertEquals("validationConversion:amount", run(definition, map("amount", "100.01")));
		assertEquals("validationConversion:amount", run(definition, map("amount", "ten")));
		// 0 is within the field range (minValue 0), reaches NOT_ZERO, and its Zero error stops the
		// insert, as the empty rows check shows.
		assertEquals("error:Zero", run(definition, map("amount", "0")));
		assertEquals(Collections.emptyList(), rows("0"));
	}

	@Test
	public void definitionLoadsFromJson() throws Exception {
		String json = "{'datasource': 'hsqldb', 'fields': [{'name': 'amount', 'type': 'FLOAT', 'minValue': '0', 'maxValue': '100'}],"
				+ " 'validations': [{'type': 'NOT_ZERO', 'message': 'amount {0}', 'parameters': ['amount']}],"
				+ " 'processors': [{'type': 'INSERT', 'message': 'insert', 'table': 'payment', 'required': ['amount']}]}";
		assertEquals("success", Db.run(json, map("amount", "33")));
		assertEquals(Arrays.asList("33.00"), rows("33"));
		// -1 is below minValue 0.
		assertEquals("validationConversion:amount", Db.run(json, map("amount", "-1")));
	}
}
