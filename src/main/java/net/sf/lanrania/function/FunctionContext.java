package net.sf.lanrania.function;

import java.io.Closeable;
import java.sql.Connection;
import java.sql.SQLException;

import net.sf.lanrania.util.config.database.DatabaseInterface;

/**
 * Database resources shared by the functions of one run; closing it releases the connection.
 */
public interface FunctionContext extends Closeable {

	/**
	 * The same connection for the whole run, taken from the datasource on first use.
	 */
	Connection acquireConnection() throws SQLException;

	/**
	 * The context is Closeable, so a run can hold it in try-with-resources and release the
	 * connection when a function throws.
	 */
	DatabaseInterface databaseInterface();

	/**
	 * Undoes the open transaction, if any; nothing to undo while auto-commit is on.
	 */
	void rollback();
}
