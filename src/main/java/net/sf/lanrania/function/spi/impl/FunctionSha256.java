/*
 * Hashes the single parameter with SHA-256 and returns the 32-byte digest as hex text. It uses the
 * same byte conversion as the Base64 encoder, so Strings are hashed as UTF-8.
 */
package net.sf.lanrania.function.spi.impl;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.Collection;
import java.util.List;

import net.sf.lanrania.function.FunctionContext;
import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.function.spi.AbstractFunction1;
import net.sf.lanrania.util.parameter.Parameter;

/**
 * Digests a String (as UTF-8) or a byte[] with SHA-256, as lowercase hex text.
 */
public class FunctionSha256 extends AbstractFunction1 {

	public FunctionSha256(Collection<String> methods, String name, String message, Parameter parameter,
			List<String> outputContext, String outputName) {
		super(methods, name, message, parameter, outputContext, outputName);
	}

	@Override
	protected FunctionEvalResult evaluate(FunctionContext functionContext, String msg, Object value) {
		try {
			// Every Java platform must provide SHA-256, so the lookup is not expected to fail. A
			// value that is neither a String nor a byte[] throws ClassCastException from bytes.
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(FunctionBase64Encode.bytes(value));
			logSuccess(msg);
			// HexFormat.of() writes two lowercase digits per byte, so the text is always 64
			// characters long.
			return new FunctionEvalResult<>(true, HexFormat.of().formatHex(digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
