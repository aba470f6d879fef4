/*
 * Hands out one shared HttpBridgeHttpClient, created when the class loads, as the default
 * HttpBridge.
 */
package net.sf.lanrania.util.http.bridge;

import net.sf.lanrania.util.http.bridge.spi.HttpBridgeHttpClient;

public final class HttpCoupling {

    private static final HttpBridge INSTANCE =new HttpBridgeHttpClient();

    private HttpCoupling() {
    }

    public static HttpBridge defaultInstance() {
        return INSTANCE;
    }
}
