/*
 * Turns named parameters into an HTTP request URI and optional body, then hands them to a subclass
 * to execute. The constructor checks the base URL's scheme and sorts the configured parameters by
 * name. execute gets a codec from the subclass, binary-searches each incoming name, and routes its
 * value into the query string, the body, or both. It then requires that every configured name was
 * supplied before calling execute0.
 */
package net.sf.lanrania.connector.spi;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.sf.lanrania.connector.Connector;
import net.sf.lanrania.util.codec.bridge.CodecBridge;

import org.apache.http.client.utils.URIBuilder;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class ConnectorHttp implements Connector {
	private static final Logger LOGGER = LogManager.getLogger(ConnectorHttp.class);
	private static final Logger HTTP_LOGGER = LogManager.getLogger("aguacate.net.http");
	/**
	 * Sorts parameters by name; PARAMETER_NAME_COMPARATOR must use the same ordering, or the
	 * binary search at execute misses entries.
	 */
	private static final ConnectorHttpParameterComparator PARAMETER_COMPARATOR = new ConnectorHttpParameterComparator();
	private static final ConnectorHttpParameterNameComparator PARAMETER_NAME_COMPARATOR = new ConnectorHttpParameterNameComparator();

	private final boolean acceptsBody;
	private final String base;
	private final String expectedMimeType;
	private final Map<String, String> headers;

	private final ConnectorHttpParameter[] httpParameters;

	public ConnectorHttp(final boolean acceptsBody, final String base, final String expectedMimeType, final Map<String, String> headers, final Collection<ConnectorHttpParameter> parameters) {
		super();
		if (!base.startsWith("http://") && !base.startsWith("https://")) {
			throw new IllegalArgumentException(base);
		}
		this.acceptsBody = acceptsBody;
		this.base = base;
		this.expectedMimeType = expectedMimeType;
		this.headers = headers;

		httpParameters = parameters.toArray(new ConnectorHttpParameter[parameters.size()]);
		// This sort is required for the binarySearch in execute. With duplicate names, only one
		// index is ever marked found, so every execute call then fails on the other.
		Arrays.sort(httpParameters, PARAMETER_COMPARATOR);
	}

	@Override
	public Object execute(final Map<String, Object> parameters) {
		try {
			LOGGER.trace(parameters);
			final CodecBridge codec = getCodecBridge(expectedMimeType);
			final URIBuilder builder = new URIBuilder(base);
			final Map<String, Object> body;
			// LinkedHashMap keeps body entries in the iteration order of the input map.
			if (acceptsBody) {
				body = new LinkedHashMap<>();
			} else {
				body = null;
			}
			final int length = httpParameters.length;
			final boolean[] found = new boolean[length];
			for (final Map.Entry<String, Object> parameter : parameters.entrySet()) {
				final String name = parameter.getKey();
				final int ndx = Arrays.binarySearch(httpParameters, name, PARAMETER_NAME_COMPARATOR);
				// An input name that is not configured is rejected at once, before any request is
				// made.
				if (ndx < 0) {
					throw new IllegalArgumentException(name);
				}
				found[ndx] = true;
				final ConnectorHttpParameter httpParameter = httpParameters[ndx];
				final Object value = parameter.getValue();
				if (httpParameter.isInQuery()) {
					if (value == null) {
						// A null value is still sent as a query parameter, with an empty value,
						// for example "name=".
						builder.addParameter(name, "");
					} else {
						builder.addParameter(name, String.valueOf(value));
					}
				}
				if (httpParameter.isInBody()) {
					body.put(name, value);
				}
			}
			// Every configured parameter must be supplied, and the mandatory flags are not
			// consulted. Example: configured {a, b} and input {a} give found = [true, false], so
			// this throws IllegalStateException("b").
			for (int i = 0; i < length; i++) {
				if (!found[i]) {
					final String name = httpParameters[i].getName();
					LOGGER.warn("Missing configuration for parameter: {} ({} & {})", name, builder, body);
					throw new IllegalStateException(name);
				}
			}
			final URI uri = builder.build();
			HTTP_LOGGER.info("build: {}", uri);
			return execute0(uri, headers, body, codec);
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException(e);
		}
	}

	protected abstract CodecBridge getCodecBridge(final String expectedMimeType);

	protected abstract Object execute0(final URI uri, final Map<String, String> headers, final Map<String, Object> body, final CodecBridge codec) throws IOException;
}
