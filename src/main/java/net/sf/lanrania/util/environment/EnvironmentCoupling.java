/*
 * Static entry point that forwards every lookup to one EnvironmentBridgeSpi, created when the
 * class loads; the class cannot be instantiated.
 */
package net.sf.lanrania.util.environment;

import java.util.Map;

import net.sf.lanrania.util.environment.spi.EnvironmentBridgeSpi;

public final class EnvironmentCoupling {

    private static final EnvironmentBridge BRIDGE = new EnvironmentBridgeSpi();
    
    private EnvironmentCoupling() {
    }

    public static Map<String, Object> get(String id) {
        return BRIDGE.get(id);
    }
}
