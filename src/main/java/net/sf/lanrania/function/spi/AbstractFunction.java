/*
 * Stores what every function shares: its name, the methods it applies to, and the output context
 * path and name. Subclasses only supply evaluate. They call logSuccess or logFailure so each run
 * is logged against the function's name.
 */
package net.sf.lanrania.function.spi;

import java.util.Collection;
import java.util.List;

import net.sf.lanrania.function.Function;
import net.sf.lanrania.util.type.Str;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Base of the functions: a name, the methods it runs for and, when given, where its result is
 * saved.
 */
public abstract class AbstractFunction implements Function {

	/**
	 * Built from getClass(), so log lines carry the concrete subclass as their logger name, not
	 * AbstractFunction.
	 */
	private final Logger logger = LogManager.getLogger(getClass());

	private final Collection<String> methods;
	private final String name;
	private final String[] outputContext;
	private final String outputName;

	public AbstractFunction(Collection<String> methods, String name) {
		this(methods, name, null, null);
	}

	public AbstractFunction(Collection<String> methods, String name, List<String> outputContext, String outputName) {
		this.methods = methods;
		this.name = name;
		// The list is turned into an array once, at construction, and getOutputContext hands that
		// same array to every caller.
		this.outputContext = Str.toArray(outputContext);
		this.outputName = outputName;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String[] getOutputContext() {
		return outputContext;
	}

	@Override
	public String getOutputName() {
		return outputName;
	}

	/**
	 * Null or empty methods: valid for every method.
	 */
	@Override
	public boolean validFor(String method) {
		// A function limited to a set of methods answers true only for an exact, case-sensitive
		// member of that set.
		return methods == null || methods.isEmpty() || methods.contains(method);
	}

	protected void logSuccess(String msg) {
		// With msg "decode x" and name "b64", this logs "decode x(b64): success" at info level;
		// failures log the same shape at warn level.
		logger.info("{}({}): success", msg, name);
	}

	protected void logFailure(String msg) {
		logger.warn("{}({}): failure", msg, name);
	}
}
