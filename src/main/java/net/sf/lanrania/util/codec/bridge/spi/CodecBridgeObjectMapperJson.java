/*
 * Converts JSON text to plain Java maps, lists and values, and objects back to JSON, through one
 * Jackson ObjectMapper built in the constructor and shared by every call.
 */
package net.sf.lanrania.util.codec.bridge.spi;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.List;
import java.util.Map;

import net.sf.lanrania.util.codec.bridge.CodecBridge;

public class CodecBridgeObjectMapperJson implements CodecBridge {

	private static final String MIMETYPE = "application/json";
	private final ObjectMapper mapper;

	public CodecBridgeObjectMapperJson() {
		// With target auto-close off, writeValue leaves the caller's Writer open, so the caller
		// still owns and closes it.
		mapper = new ObjectMapper().configure(JsonGenerator.Feature.AUTO_CLOSE_TARGET, false);
	}

	@Override
	public boolean support(String mimetype) {
		// Exact, case-sensitive match, so "application/json; charset=utf-8" or null gives false.
		return MIMETYPE.equals(mimetype);
	}

	@Override
	public String mimetype() {
		return MIMETYPE;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Map<String, Object> decodeMap(Reader reader) throws IOException {
		// Nested JSON objects come back as maps and arrays as lists.
		return (Map<String, Object>) mapper.readValue(reader, Map.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public Map<String, Object> decodeMap(String raw) throws IOException {
		return (Map<String, Object>) mapper.readValue(raw, Map.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Object> decodeList(Reader reader) throws IOException {
		return (List<Object>) mapper.readValue(reader, List.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Object> decodeList(String raw) throws IOException {
		return (List<Object>) mapper.readValue(raw, List.class);
	}

	@Override
	public Object decode(Reader reader) throws IOException {
		// The top-level JSON picks the type: "{}" gives a Map, "[1]" a List, "1" an Integer.
		return mapper.readValue(reader, Object.class);
	}

	@Override
	public Object decode(String raw) throws IOException {
		return mapper.readValue(raw, Object.class);
	}

	@Override
	public String encode(Object object) {
		try {
			return mapper.writeValueAsString(object);
		} catch (JsonProcessingException e) {
			// Serialization errors become unchecked so this overload declares no exception.
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void encode(Writer writer, Object object) throws IOException {
		try {
			mapper.writeValue(writer, object);
		} catch (JsonProcessingException e) {
			// Only serialization errors are wrapped; other IOExceptions from the Writer propagate
			// as declared.
			throw new IllegalStateException(e);
		}
	}

}
