/*
 * Looks up a map of named values for a given id.
 */
package net.sf.lanrania.util.environment;

import java.util.Map;

public interface EnvironmentBridge {
    Map<String, Object> get(String id);
}
