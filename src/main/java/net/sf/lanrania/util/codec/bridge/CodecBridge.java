/*
 * Contract for a text codec tied to one mimetype, which turns Reader or String input into maps,
 * lists or plain objects and writes objects back as a String or to a Writer.
 */
package net.sf.lanrania.util.codec.bridge;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.List;
import java.util.Map;

public interface CodecBridge {

	/**
	 * Lets a caller ask whether this codec handles a given mimetype before using it.
	 */
	public boolean support(String mimetype);

	public String mimetype();

	public Map<String, Object> decodeMap(Reader reader) throws IOException;
	
	public Map<String, Object> decodeMap(String json) throws IOException;
	
	public List<Object> decodeList(Reader reader) throws IOException;
	
	public List<Object> decodeList(String json) throws IOException;
	
	public Object decode(Reader reader) throws IOException;
	
	public Object decode(String json) throws IOException;
	
	/**
	 * Declares no checked exception, while the Writer variant below declares IOException.
	 */
	public String encode(Object object);
	
	public void encode(Writer writer, Object object) throws IOException;
	
	
}
