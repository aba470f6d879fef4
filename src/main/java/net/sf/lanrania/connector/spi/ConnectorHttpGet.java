/*
 * HTTP connector for GET requests that never builds a body. It accepts only mime types the JSON
 * codec supports and sends the request through the default HTTP instance.
 */
package net.sf.lanrania.connector.spi;

import java.io.IOException;
import java.net.URI;
import java.util.Collection;
import java.util.Map;

import net.sf.lanrania.util.codec.bridge.CodecBridge;
import net.sf.lanrania.util.codec.bridge.CodecCoupling;
import net.sf.lanrania.util.http.bridge.HttpCoupling;

public class ConnectorHttpGet extends ConnectorHttp {

	public ConnectorHttpGet(final String base, final String expectedMimeType, final Map<String, String> headers, final Collection<ConnectorHttpParameter> parameters) {
		super(false, base, expectedMimeType, headers, parameters);
	}

	@Override
	protected CodecBridge getCodecBridge(final String expectedMimeType) {
		final CodecBridge jsonCodec = CodecCoupling.jsonCodecBridge();
		if (jsonCodec.support(expectedMimeType)) {
			return jsonCodec;
		}
		// Because ConnectorHttp.execute asks for the codec first, an unsupported mime type fails
		// every call before any URI is built.
		throw new IllegalArgumentException(expectedMimeType);
	}

	@Override
	protected Object execute0(final URI uri, final Map<String, String> headers, final Map<String, Object> body, final CodecBridge codec) throws IOException {
		// body is always null here, since the constructor passes acceptsBody as false.
		return HttpCoupling.defaultInstance().readFromGet(uri, headers, codec);
	}
}
