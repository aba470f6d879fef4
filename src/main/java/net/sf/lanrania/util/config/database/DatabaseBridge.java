/*
 * Holds a DatabaseInterface together with the DataSource it is meant to work with, exposing both
 * through getters.
 */
package net.sf.lanrania.util.config.database;

import javax.sql.DataSource;

public class DatabaseBridge {

	private final DatabaseInterface databaseInterface;
	
	private final DataSource dataSource;
	
	/**
	 * Both references are stored as given, with no null checks, and cannot be replaced afterwards.
	 */
	public DatabaseBridge(DatabaseInterface databaseInterface, DataSource dataSource) {
		super();
		this.databaseInterface = databaseInterface;
		this.dataSource = dataSource;
	}

	public DatabaseInterface getDatabaseInterface() {
		return databaseInterface;
	}

	public DataSource getDataSource() {
		return dataSource;
	}
	
	
}
