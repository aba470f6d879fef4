/*
 * Builds a Dynamic from script text, read either from a Reader or from a String.
 */
package net.sf.lanrania.util.dynamic.bridge;

import java.io.Reader;

public interface DynamicFactory {
    Dynamic createFrom(Reader script);
    Dynamic createString(String script);
}
