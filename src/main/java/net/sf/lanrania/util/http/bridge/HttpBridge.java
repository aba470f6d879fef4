/*
 * Fetches a resource with an HTTP GET, optionally adding request headers, and decodes the body
 * through a CodecBridge as a map, a list or a general value. Every result is declared only as
 * Object, so callers must inspect what they get back.
 */
package net.sf.lanrania.util.http.bridge;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import net.sf.lanrania.util.codec.bridge.CodecBridge;

public interface HttpBridge {

    Object readMapFromGet(URI uri, CodecBridge codec) throws IOException;

    Object readMapFromGet(URI uri, Map<String, String> headers, CodecBridge codec) throws IOException;

    Object readListFromGet(URI uri, CodecBridge codec) throws IOException;

    Object readListFromGet(URI uri, Map<String, String> headers, CodecBridge codec) throws IOException;

    Object readFromGet(URI uri, CodecBridge codec) throws IOException;

    Object readFromGet(URI uri, Map<String, String> headers, CodecBridge codec) throws IOException;    
}
