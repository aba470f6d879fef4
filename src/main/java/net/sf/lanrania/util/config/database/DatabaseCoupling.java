package net.sf.lanrania.util.config.database;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.sf.lanrania.util.config.database.spi.DatabaseBridgeLoader;
import net.sf.lanrania.util.config.database.spi.DatabaseBridgeLoaderSpi;

/**
 * Static entry point; the loader is created once, when the class initializes, and shared by every
 * lookup. Each name is loaded once, so all runs on a datasource share one bridge and its pool.
 */
public class DatabaseCoupling {

	private static final DatabaseBridgeLoader LOADER;

	private static final Map<String, DatabaseBridge> BRIDGES = new ConcurrentHashMap<>();

	static {
		LOADER = new DatabaseBridgeLoaderSpi();
	}

	public static DatabaseBridge getDatabaseBridge(String name) {
		return BRIDGES.computeIfAbsent(name, LOADER::get);
	}

}
