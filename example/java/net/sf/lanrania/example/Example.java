/*
 * Prepares a payment table, runs one definition on input from the command line and prints what
 * happened. main gets the data source named "payments", creates the table when it is absent, loads
 * the definition text from a file, and decodes the first argument as a JSON map, or "{}" when no
 * argument is given. It then runs the definition with a listener that prints each callback, and
 * finally lists the amount column.
 */
package net.sf.lanrania.example;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Map;

import javax.sql.DataSource;

import net.sf.lanrania.definition.Definition;
import net.sf.lanrania.definition.ExecutionListener;
import net.sf.lanrania.definition.parser.DefinitionParserCoupling;
import net.sf.lanrania.util.codec.bridge.CodecCoupling;
import net.sf.lanrania.util.config.database.DatabaseCoupling;

/**
 * Runs example/definition.json on the input JSON given as the first argument, against the HSQLDB
 * database that example/payments.json describes, then prints the outcome and the table's rows.
 */
public final class Example {

	private Example() {
	}

	public static void main(String[] args) throws Exception {
		DataSource dataSource = DatabaseCoupling.getDatabaseBridge("payments").getDataSource();
		try (Connection connection = dataSource.getConnection(); Statement statement = connection.createStatement()) {
			// The table is created before the run so the closing select finds it even on a first
			// run, and IF NOT EXISTS keeps later runs from failing.
			statement.execute("CREATE TABLE IF NOT EXISTS \"payment\" (\"amount\" DECIMAL(10,2))");
		}
		Definition definition = DefinitionParserCoupling.load(Files.readString(Paths.get("example/definition.json")));
		// Quoted identifiers keep the lower-case names "payment" and "amount" exact in HSQLDB, so
		// the query below must quote them the same way.
		Map<String, Object> input = CodecCoupling.jsonCodecBridge().decodeMap(args.length > 0 ? args[0] : "{}");
		definition.run(input, new ExecutionListener() {

			@Override
			public void missingParameter(String name) {
				System.out.println("missing parameter: " + name);
			}

			@Override
			public void validationConversion(String name, String message) {
				System.out.println("invalid " + name + ": " + message);
			}

			@Override
			public void error(String message) {
				System.out.println("error: " + message);
			}

			@Override
			public void success() {
				System.out.println("success");
			}

			@Override
			public void exception(String message) {
				System.out.println("exception: " + message);
			}
		});
		// A fresh connection reads the table after run returns, so it shows the rows as they stand
		// once the definition has finished.
		try (Connection connection = dataSource.getConnection(); Statement statement = connection.createStatement();
				ResultSet rs = statement.executeQuery("SELECT \"amount\" FROM \"payment\"")) {
			System.out.println("payment rows:");
			while (rs.next()) {
				System.out.println("  " + rs.getBigDecimal(1));
			}
		}
	}
}
