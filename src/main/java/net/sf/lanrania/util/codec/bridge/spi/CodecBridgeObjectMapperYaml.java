/*
 * Implements the codec contract for YAML using a Jackson ObjectMapper built on a YAMLFactory. The
 * mapper in the mapper field does all the work: each decode method reads the Reader or String into
 * a Map, List or untyped Object, and each encode method writes an object back. The mapper is
 * created once per instance and shared by all calls on it.
 */
package net.sf.lanrania.util.codec.bridge.spi;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.List;
import java.util.Map;

import net.sf.lanrania.util.codec.bridge.CodecBridge;

public class CodecBridgeObjectMapperYaml implements CodecBridge {

	private static final String MIMETYPE = "text/x-yaml";

	/**
	 * With AUTO_CLOSE_TARGET off, encode(Writer, Object) leaves the caller's Writer open, so the
	 * caller keeps ownership and must close it.
	 */
	private final ObjectMapper mapper = new ObjectMapper(new YAMLFactory()).configure(JsonGenerator.Feature.AUTO_CLOSE_TARGET, false );
	
	@Override
	public boolean support(String mimetype) {
		// Exact, case-sensitive comparison; a null mimetype gives false rather than an exception.
		return MIMETYPE.equals(mimetype);
	}

	@Override
	public String mimetype() {
		return MIMETYPE;
	}

	@Override
	public Map<String, Object> decodeMap(Reader reader) throws IOException {

		// The raw Map class is used, so entry value types depend on the YAML content.
		return mapper.readValue(reader, Map.class);
	}

	@Override
	public Map<String, Object> decodeMap(String json) throws IOException {
		return mapper.readValue(json, Map.class);
	}

	@Override
	public List<Object> decodeList(Reader reader) throws IOException {
		return mapper.readValue(reader, List.class);
	}

	@Override
	public List<Object> decodeList(String json) throws IOException {
		return mapper.readValue(json, List.class);
	}

	@Override
	public Object decode(Reader reader) throws IOException {
		return mapper.readValue(reader, Object.class);
	}

	@Override
	public Object decode(String json) throws IOException {
		// The parameter is named json but is parsed as YAML text by this mapper.
		return mapper.readValue(json, Object.class);
	}

	@Override
	public String encode(Object object) {
		try {
			return mapper.writeValueAsString(object);
		} catch (JsonProcessingException e) {
			// Serialization errors are rethrown unchecked, since this method declares no
			// IOException.
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void encode(Writer writer, Object object) throws IOException {
		try {
			  mapper.writeValue(writer, object);
		} catch (JsonProcessingException e) {
			// Only JsonProcessingException is wrapped here; other IOExceptions from the Writer
			// propagate unchanged.
			throw new IllegalStateException(e);
		}		
	}

}
