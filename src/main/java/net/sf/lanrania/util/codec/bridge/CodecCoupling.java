/*
 * Supplies a JSON and a YAML codec bridge, each built once when the class initializes, so every
 * accessor call returns that same shared instance.
 */
package net.sf.lanrania.util.codec.bridge;

import net.sf.lanrania.util.codec.bridge.spi.CodecBridgeObjectMapperJson;
import net.sf.lanrania.util.codec.bridge.spi.CodecBridgeObjectMapperYaml;

public class CodecCoupling {

	private static final CodecBridge JSON_INSTANCE = new CodecBridgeObjectMapperJson();
	private static final CodecBridge YAML_INSTANCE = new CodecBridgeObjectMapperYaml();

	public static CodecBridge jsonCodecBridge() {
		return JSON_INSTANCE;
	}

	/**
	 * Returns the YAML counterpart of the JSON bridge, never creating a new one per call.
	 */
	public static CodecBridge yamlCodecBridge() {
		return YAML_INSTANCE;
	}
}
