/*
 * Finds "<id>.json" in the folder named by a setting and decodes it into a map with the shared
 * JSON codec. A missing file and a read or parse error are reported as different exceptions.
 */
package net.sf.lanrania.util.environment.spi;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.sf.lanrania.util.codec.bridge.CodecCoupling;
import net.sf.lanrania.util.environment.EnvironmentBridge;
import net.sf.lanrania.util.resource.ResourceLocator;
import net.sf.lanrania.util.resource.impl.ResourceLocators;

/**
 * Reads the settings of an id from "&lt;id&gt;.json", in the folder named by DIRECTORY_ENVIRONMENT.
 */
public class EnvironmentBridgeSpi implements EnvironmentBridge {

    private static final String DIRECTORY = "DIRECTORY_ENVIRONMENT";

    /**
     * Resolved once, when the bridge is built, and reused for every id.
     */
    private final ResourceLocator locator = ResourceLocators.fromSetting(DIRECTORY, EnvironmentBridgeSpi.class);

    @Override
    public Map<String, Object> get(String id) {
        // The id gets a ".json" suffix: "dev" opens "dev.json". The try block closes the stream
        // after decoding, which also ends the reader that wraps it.
        try (InputStream inputStream = locator.open(id.concat(".json"))) {
            if (inputStream == null) {
                // A null stream means the file does not exist, which is a caller error distinct
                // from the I/O failure below.
                throw new IllegalArgumentException("No settings for " + id);
            }
            Reader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            // The file is read as UTF-8, and an IOException from the codec is wrapped like a read
            // error.
            return CodecCoupling.jsonCodecBridge().decodeMap(reader);
        } catch (IOException e) {
            throw new IllegalStateException(id, e);
        }
    }
}
