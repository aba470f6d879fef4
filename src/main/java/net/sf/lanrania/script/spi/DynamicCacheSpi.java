/*
 * Lazily compiles JavaScript files into callable Dynamic objects and caches them by name for the
 * lifetime of this instance. The script folder comes from a setting read once, when the instance
 * is built. Each script is read as UTF-8 and compiled by the script-engine factory.
 */
package net.sf.lanrania.script.spi;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.sf.lanrania.script.DynamicCache;
import net.sf.lanrania.util.dynamic.bridge.Dynamic;
import net.sf.lanrania.util.dynamic.bridge.DynamicFactory;
import net.sf.lanrania.util.dynamic.bridge.spi.DynamicFactoryScriptEngine;
import net.sf.lanrania.util.resource.ResourceLocator;
import net.sf.lanrania.util.resource.impl.ResourceLocators;

/**
 * Builds each script "&lt;name&gt;.js", from the folder named by DIRECTORY_SCRIPT, once, and keeps it
 * by name.
 */
public class DynamicCacheSpi implements DynamicCache {

	private static final String DIRECTORY = "DIRECTORY_SCRIPT";

	/**
	 * Resolved once per instance, so a change to the setting after construction is not seen.
	 */
	private final ResourceLocator locator = ResourceLocators.fromSetting(DIRECTORY, DynamicCacheSpi.class);
	private final DynamicFactory factory = new DynamicFactoryScriptEngine();
	private final Map<String, Dynamic> cache = new ConcurrentHashMap<>();

	@Override
	public Dynamic get(final String scriptName) {
		// computeIfAbsent runs load at most once per name, even with threads racing. If load
		// throws, nothing is stored and the next get tries again.
		return cache.computeIfAbsent(scriptName, this::load);
	}

	Dynamic load(final String scriptName) {
		// The name gets a ".js" suffix: "greet" opens "greet.js". The try block closes the stream
		// after compiling, which also ends the reader that wraps it.
		try (InputStream inputStream = locator.open(scriptName.concat(".js"))) {
			if (inputStream == null) {
				// A missing script is reported as a bad argument, while a read error is reported
				// below as an illegal state carrying the script name.
				throw new IllegalArgumentException("No script " + scriptName);
			}
			return factory.createFrom(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(scriptName, e);
		}
	}
}
