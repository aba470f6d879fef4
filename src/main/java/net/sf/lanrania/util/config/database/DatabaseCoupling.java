package net.sf.lanrania.util.config.database;

import net.sf.lanrania.util.config.database.spi.DatabaseBridgeLoader;
import net.sf.lanrania.util.config.database.spi.DatabaseBridgeLoaderSpi;

/**
 * Static entry point; the loader is created once, when the class initializes, and shared by every
 * lookup.
 */
public class DatabaseCoupling {

	private static final DatabaseBridgeLoader LOADER;

	static {
		LOADER = new DatabaseBridgeLoaderSpi();
	}

	public static DatabaseBridge getDatabaseBridge(String name) {
		return LOADER.get(name);
	}

}
