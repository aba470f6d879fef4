/*
 * Lookup contract that returns a Dynamic for a given script name.
 */
package net.sf.lanrania.script;

import net.sf.lanrania.util.dynamic.bridge.Dynamic;

public interface DynamicCache {

	Dynamic get(final String scriptName);

}
