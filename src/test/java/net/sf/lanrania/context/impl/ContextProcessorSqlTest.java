/*
 * Tests ContextProcessorSql on function lists parsed from JSON. The first test checks that only
 * functions listed for the request method run, in order. The second checks that a failing step
 * rolls back an insert made earlier in the same transaction. Each test opens a FunctionContext on
 * the hsqldb datasource in try-with-resources, so it is closed after the checks inside the block.
 */
package net.sf.lanrania.context.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.lanrania.definition.Db;
import net.sf.lanrania.definition.FunctionContextDefinition;
import net.sf.lanrania.definition.compiler.impl.ParserProcessor;
import net.sf.lanrania.function.FunctionContext;
import net.sf.lanrania.util.codec.bridge.CodecCoupling;
import net.sf.lanrania.util.config.database.DatabaseCoupling;

import org.junit.Test;

public class ContextProcessorSqlTest {

	@SuppressWarnings("unchecked")
	static ContextProcessorSql processor(String json) throws Exception {
		// Single quotes become double quotes so the JSON can be written inside Java strings; the
		// unchecked cast assumes every element decodes to an object.
		List<Object> list = CodecCoupling.jsonCodecBridge().decodeList(json.replace('\'', '"'));
		return new ContextProcessorSql(new ParserProcessor().parse((List<Map<String, Object>>) (List<?>) list));
	}

	@Test
	public void runsTheFunctionsValidForTheMethodInOrder() throws Exception {
		ContextProcessorSql processor = processor("[{'type': 'LITERAL_STRING', 'methods': ['GET'], 'outputName': 'a', 'value': 'get'},"
				+ "{'type': 'LITERAL_STRING', 'methods': ['PUT'], 'outputName': 'a', 'value': 'put'},"
				+ "{'type': 'REN', 'required': ['a'], 'outputName': 'b', 'message': 'ren'}]");
		Map<String, Object> context = new HashMap<>();
		try (FunctionContext functionContext = new FunctionContextDefinition(DatabaseCoupling.getDatabaseBridge("hsqldb"))) {
			// With PUT the GET literal is skipped, so a holds put and REN turns it into b; process
			// returns that value.
			assertEquals("put", processor.process(functionContext, "PUT", context, null));
		}
		// The caller's map ends with only b, so a is not left behind after the run.
		assertEquals(Map.of("b", "put"), context);
	}

	@Test
	public void rollsBackOnFailure() throws Exception {
		Db.execute("hsqldb", "CREATE TABLE \"processed\" (\"v\" VARCHAR(10))");
		ContextProcessorSql processor = processor("[{'type': 'BEGIN_TRANSACTION'},"
				+ "{'type': 'SQL_INSERT', 'sql': 'INSERT INTO \\\"processed\\\" VALUES (?)', 'required': ['v']},"
				+ "{'type': 'SQL_SELECT_SINGLE', 'message': 'none', 'sql': 'SELECT 1 FROM \\\"processed\\\" WHERE 1 = 0'}]");
		// The insert takes v from this context; the final select matches no row (WHERE 1 = 0), so
		// that step fails.
		Map<String, Object> context = new HashMap<>(Map.of("v", "x"));
		try (FunctionContext functionContext = new FunctionContextDefinition(DatabaseCoupling.getDatabaseBridge("hsqldb"))) {
			// The failed run makes process return null.
			assertNull(processor.process(functionContext, "POST", context, null));
			// The count is read through the function context after the failure; zero rows shows
			// the earlier insert was undone.
			ResultSet rs = functionContext.acquireConnection().createStatement().executeQuery("SELECT COUNT(*) FROM \"processed\"");
			rs.next();
			assertEquals(0, rs.getInt(1));
		}
	}
}
