/*
 * Implements HttpBridge with Apache HttpClient and sends every GET through one default client
 * shared by all instances. Each public method builds an HttpGet, adds headers where they are
 * given, and delegates to one of three readers that differ only in the codec call: decodeMap,
 * decodeList or decode. A reader returns the decoded body only for status 200 with a Content-Type
 * the codec supports. Any other status comes back as its Integer code, so callers must check the
 * result type. The response and the body reader are closed in finally blocks, and close failures
 * are logged rather than thrown.
 */
package net.sf.lanrania.util.http.bridge.spi;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.sf.lanrania.util.codec.bridge.CodecBridge;
import net.sf.lanrania.util.http.bridge.HttpBridge;

import org.apache.http.HttpEntity;
import org.apache.http.HttpMessage;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class HttpBridgeHttpClient implements HttpBridge {

    private static final Logger LOGGER = LogManager.getLogger(HttpBridgeHttpClient.class);
    /**
     * Created once when the class loads and used by every request of every instance.
     */
    private static final CloseableHttpClient CLIENT;

    static {
        CLIENT = HttpClients.createDefault();
    }

    @Override
    public Object readMapFromGet(final URI uri, final CodecBridge codec) throws IOException {
        return readMapFromMethod(new HttpGet(uri), codec);
    }

    @Override
    public Object readMapFromGet(final URI uri, final Map<String, String> headers, final CodecBridge codec) throws IOException {
        // A null headers map throws NullPointerException in addHeaders before any request is sent.
        return readMapFromMethod(addHeaders(new HttpGet(uri), headers), codec);
    }

    @Override
    public Object readListFromGet(final URI uri, final CodecBridge codec) throws IOException {
        return readListFromGet(new HttpGet(uri), codec);
    }

    @Override
    public Object readListFromGet(final URI uri, final Map<String, String> headers, final CodecBridge codec) throws IOException {
        return readListFromGet(addHeaders(new HttpGet(uri), headers), codec);
    }

    @Override
    public Object readFromGet(URI uri, CodecBridge codec) throws IOException{
        return readFromGet(new HttpGet(uri), codec);
    }

    @Override
    public Object readFromGet(URI uri, Map<String, String> headers, CodecBridge codec) throws IOException{
        return readFromGet(addHeaders(new HttpGet(uri), headers), codec);
    }
    
    @SuppressWarnings("unchecked")
    Object readMapFromMethod(final HttpUriRequest request, final CodecBridge codec) throws IOException, ClientProtocolException {
        // A connection failure throws here, before the try, so there is no response to close.
        CloseableHttpResponse response = CLIENT.execute(request);
        try {
            StatusLine statusInfo = response.getStatusLine();
            // Any exception thrown inside the try still reaches the finally that closes the
            // response.
            if (statusInfo == null) {
                throw new IllegalStateException("No status line");
            }
            int statusCode = statusInfo.getStatusCode();            
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("{}: {}({})", request.getURI(), statusCode, statusInfo.getReasonPhrase());
            }
            if (HttpStatus.SC_OK == statusCode) {
                HttpEntity entity = response.getEntity();
                // ContentType.get returns null when the entity is null or carries no Content-Type
                // header; both cases end in the exception below.
                ContentType contentType = ContentType.get(entity);
                if(contentType == null){
                    throw new IllegalStateException("No Content-Type line");
                }
                if (codec.support(contentType.getMimeType())) {
                    // The charset comes from the Content-Type header, with UTF-8 used when the
                    // header names none.
                    Reader content = reader(entity, contentType, StandardCharsets.UTF_8);
                    try{
                        return codec.decodeMap(content);                
                    } finally {
                        // A failure while closing is only logged, so it cannot replace the decoded
                        // map or an exception thrown by decodeMap.
                        try {
                            content.close();
                        } catch(IOException ghost){
                            LOGGER.warn("On closing inputStream from HttpResponse", ghost);
                        }
                    }
                } else {
                    throw new IllegalArgumentException(contentType.getMimeType());                
                }
            } else {
                // The body is left unread and the status is returned boxed; a 500, for example,
                // yields Integer 500.
                return statusCode;//TODO Crear una clase para encapsular codigos de error
            }
        } finally {
            try {
                // Runs on every path, including the early status and content-type exceptions.
                response.close();
            } catch(IOException ghost){
                LOGGER.warn("On closing HttpResponse", ghost);
            }
        }
    }

    @SuppressWarnings("unchecked")
    Object readListFromGet(final HttpUriRequest request, final CodecBridge codec) throws IOException, ClientProtocolException {        
        CloseableHttpResponse response = CLIENT.execute(request);        
        try {                        
            StatusLine statusInfo = response.getStatusLine();
            if (statusInfo == null) {
                throw new IllegalStateException("No status line");
            }
            int statusCode = statusInfo.getStatusCode();            
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("{}: {}({})", request.getURI(), statusCode, statusInfo.getReasonPhrase());
            }            
            if (HttpStatus.SC_OK == statusCode) {
                HttpEntity entity = response.getEntity();
                ContentType contentType = ContentType.get(entity);
                if(contentType == null){
                    throw new IllegalStateException("No Content-Type line");
                }
                if (codec.support(contentType.getMimeType())) {
                    Reader content = reader(entity, contentType, StandardCharsets.UTF_8);
                    try{
                        return codec.decodeList(content);                
                    } finally {
                        try {
                            content.close();
                        } catch(IOException ghost){
                            LOGGER.warn("On closing inputStream from HttpResponse", ghost);
                        }
                    }
                } else {
                    throw new IllegalArgumentException(contentType.getMimeType());                
                }
            } else {
                return statusCode;//TODO Crear una clase para encapsular codigos de error
            }
        } finally {
            try {
                response.close();
            } catch(IOException ghost){
                LOGGER.warn("On closing HttpResponse", ghost);
            }
        }
    }

    /**
     * Follows the same flow again and decodes with codec.decode. The HttpGet parameter makes this
     * private overload the one the public URI methods reach.
     */
    private Object readFromGet(final HttpGet request, final CodecBridge codec) throws IOException, ClientProtocolException {        
        CloseableHttpResponse response = CLIENT.execute(request);        
        try {                        
            StatusLine statusInfo = response.getStatusLine();
            if (statusInfo == null) {
                throw new IllegalStateException("No status line");
            }
            int statusCode = statusInfo.getStatusCode();            
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("{}: {}({})", request.getURI(), statusCode, statusInfo.getReasonPhrase());
            }            
            if (HttpStatus.SC_OK == statusCode) {
                HttpEntity entity = response.getEntity();
                ContentType contentType = ContentType.get(entity);
                if(contentType == null){
                    throw new IllegalStateException("No Content-Type line");
                }
                if (codec.support(contentType.getMimeType())) {
                    Reader content = reader(entity, contentType, StandardCharsets.UTF_8);
                    try{
                        return codec.decode(content);                
                    } finally {
                        try {
                            content.close();
                        } catch(IOException ghost){
                            LOGGER.warn("On closing inputStream from HttpResponse", ghost);
                        }
                    }
                } else {
                    throw new IllegalArgumentException(contentType.getMimeType());                
                }
            } else {
                return statusCode;//TODO Crear una clase para encapsular codigos de error
            }
        } finally {
            try {
                response.close();
            } catch(IOException ghost){
                LOGGER.warn("On closing HttpResponse", ghost);
            }
        }
    }

    /**
     * Wraps the entity stream in a reader using the charset from the Content-Type, or def when it
     * has none. For example, "application/json; charset=ISO-8859-1" is read as ISO-8859-1, while a
     * bare "application/json" uses the caller's UTF-8.
     */
    Reader reader(HttpEntity entity, ContentType ct, Charset def) throws IOException {
        InputStream content = entity.getContent();
        // A missing content stream is reported as an IllegalStateException instead of failing
        // later inside the codec.
        if (content == null) {
            throw new IllegalStateException("No content");
        }

        Charset cs = ct.getCharset();
        LOGGER.debug("charset from server: {}", cs);

        if (cs == null) {
            cs = def;
        }

        return new InputStreamReader(content, cs);
    }

    <T extends HttpMessage> T addHeaders(final T message, final Map<String, String> headers) {
        // addHeader appends, so a name already on the message gets a second value instead of being
        // replaced, and the map's iteration order sets the header order.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            message.addHeader(entry.getKey(), entry.getValue());
        }
        // The message is returned typed as T, so the call can sit inside the readers that expect
        // an HttpGet.
        return message;
    }    
}
