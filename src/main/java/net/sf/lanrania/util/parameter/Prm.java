/*
 * Turns parameter definitions into Parameter objects, one at a time, as a list from a start index,
 * or as an array. A definition is either a bare name or a map with name, aliasOf and context.
 * toList calls toParameter for each element, and toArray gives one shared empty array for null or
 * empty input.
 */
package net.sf.lanrania.util.parameter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.sf.lanrania.util.type.Str;

public final class Prm {

	/**
	 * A zero-length array has no slots to change, so one instance can be handed to every caller.
	 */
	private static final Parameter[] EMPTY = new Parameter[0];

	private Prm() {
	}

	/**
	 * Takes "name" or {"name": .., "aliasOf": .., "context": [..]}.
	 */
	@SuppressWarnings("unchecked")
	public static Parameter toParameter(Object definition) {
		if (definition instanceof String) {
			// A bare name gets no alias and no context path; Str.toArray(null) gives an empty
			// array, so calculateContext then returns the root map itself.
			return new Parameter((String) definition, null, Str.toArray(null));
		}
		// Anything that is not a String is cast to a map, so another type fails here with
		// ClassCastException.
		Map<String, Object> map = (Map<String, Object>) definition;
		return new Parameter((String) map.get("name"), (String) map.get("aliasOf"), Str.toArray(Str.toList(map.get("context"))));
	}

	public static List<Parameter> toList(List<?> definitions) {
		return toList(definitions, 0);
	}

	/**
	 * The parameters from the given index on; null gives an empty list.
	 */
	public static List<Parameter> toList(List<?> definitions, int from) {
		List<Parameter> result = new ArrayList<>();
		if (definitions != null) {
			// From 2 on a list of 2 adds nothing and gives an empty list.
			for (int i = from; i < definitions.size(); i++) {
				result.add(toParameter(definitions.get(i)));
			}
		}
		return result;
	}

	public static Parameter[] toArray(Collection<Parameter> parameters) {
		if (parameters == null || parameters.isEmpty()) {
			return EMPTY;
		}
		return parameters.toArray(new Parameter[parameters.size()]);
	}
}
