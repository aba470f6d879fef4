/*
 * Test helpers that run SQL on a datasource named in the database settings, and run a definition
 * from JSON text. execute and column each open and close their own connection. run loads the
 * definition, runs it with a RecordingListener and returns the recorded outcome text.
 */
package net.sf.lanrania.definition;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.sf.lanrania.definition.parser.DefinitionParserCoupling;
import net.sf.lanrania.util.config.database.DatabaseCoupling;

/**
 * Test helpers: SQL on a datasource by name, and a definition run from JSON text.
 */
public final class Db {

	private Db() {
	}

	public static void execute(String datasource, String... sql) throws SQLException {
		try (Connection connection = DatabaseCoupling.getDatabaseBridge(datasource).getDataSource().getConnection();
				Statement statement = connection.createStatement()) {
			for (String s : sql) {
				// Statements run in the given order; one that fails throws and the rest are
				// skipped.
				statement.execute(s);
			}
		}
	}

	/**
	 * The first column of every row, as text.
	 */
	public static List<String> column(String datasource, String sql) throws SQLException {
		List<String> result = new ArrayList<>();
		try (Connection connection = DatabaseCoupling.getDatabaseBridge(datasource).getDataSource().getConnection();
				Statement statement = connection.createStatement(); ResultSet rs = statement.executeQuery(sql)) {
			while (rs.next()) {
				// A SQL NULL in the first column is added as null.
				result.add(rs.getString(1));
			}
		}
		return result;
	}

	public static String run(String json, Map<String, Object> input) {
		RecordingListener listener = new RecordingListener();
		// Every single quote becomes a double quote, so JSON given here cannot hold a literal
		// single quote.
		DefinitionParserCoupling.load(json.replace('\'', '"')).run(input, listener);
		return listener.outcome;
	}

	public static String run(String json) {
		// Runs with an empty, immutable input map.
		return run(json, Collections.emptyMap());
	}
}
