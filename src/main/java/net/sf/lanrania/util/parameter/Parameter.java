package net.sf.lanrania.util.parameter;

import java.util.Collections;
import java.util.Map;

/**
 * A value named in the context, optionally inside nested maps, and the alias (column, connector
 * parameter or placeholder) it stands for.
 */
public class Parameter {

	private final String name;
	private final String aliasOf;
	private final String[] context;

	public Parameter(String name, String aliasOf, String[] context) {
		this.name = name;
		// Without an explicit alias a parameter stands for its own name.
		this.aliasOf = aliasOf == null ? name : aliasOf;
		this.context = context;
	}

	public String getName() {
		return name;
	}

	public String getAliasOf() {
		return aliasOf;
	}

	/**
	 * The map that holds the name: the root, or the nested map reached through the context path;
	 * an empty map where a level is missing.
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> calculateContext(Map<String, Object> root) {
		Map<String, Object> ctx = root;
		// Context must not be null. An empty context returns the root itself. For ["a", "b"] the
		// map is root.a.b, and any level that is absent or not a Map gives an immutable empty map.
		for (String level : context) {
			Object next = ctx.get(level);
			if (!(next instanceof Map)) {
				return Collections.emptyMap();
			}
			ctx = (Map<String, Object>) next;
		}
		return ctx;
	}
}
