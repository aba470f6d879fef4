/*
 * Holds the database state of one definition run. The connection is opened lazily from the
 * bridge's data source on the first acquireConnection and is then shared by every later call until
 * close. rollback acts only when a connection exists with auto-commit off, and it logs failures
 * rather than throwing.
 */
package net.sf.lanrania.definition;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

import net.sf.lanrania.function.FunctionContext;
import net.sf.lanrania.util.config.database.DatabaseBridge;
import net.sf.lanrania.util.config.database.DatabaseInterface;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Function context of one definition run over a database bridge.
 */
public class FunctionContextDefinition implements FunctionContext {

	private static final Logger LOGGER = LogManager.getLogger(FunctionContextDefinition.class);

	private final DatabaseBridge bridge;
	private Connection connection;

	public FunctionContextDefinition(DatabaseBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public Connection acquireConnection() throws SQLException {
		// A run that never touches the database never opens a connection.
		if (connection == null) {
			connection = bridge.getDataSource().getConnection();
		}
		return connection;
	}

	@Override
	public DatabaseInterface databaseInterface() {
		return bridge.getDatabaseInterface();
	}

	@Override
	public void rollback() {
		try {
			// JDBC forbids rollback while auto-commit is on, so that case is skipped; without a
			// connection there is nothing to undo.
			if (connection != null && !connection.getAutoCommit()) {
				connection.rollback();
			}
		} catch (SQLException e) {
			LOGGER.error("On rollback", e);
		}
	}

	@Override
	public void close() throws IOException {
		if (connection != null) {
			try {
				connection.close();
			} catch (SQLException e) {
				throw new IOException(e);
			} finally {
				// Cleared even when close fails, so a later acquireConnection opens a new
				// connection instead of returning the failed one.
				connection = null;
			}
		}
	}
}
