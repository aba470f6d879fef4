/*
 * Declares four ways to call a named operation with arguments, differing only in the result type
 * they declare.
 */
package net.sf.lanrania.util.dynamic.bridge;

import java.util.List;
import java.util.Map;

public interface Dynamic {
    Map<String, Object> mapExec(String name, Object... args);
    List<Object> listExec(String name, Object... args);
    Object exec(String name, Object... args);
    <T> T typedExec(String name, Object... args);
}
