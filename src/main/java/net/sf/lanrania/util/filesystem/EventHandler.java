/*
 * Callbacks that receive the watched directory and the affected file when a file changes or is
 * removed.
 */
package net.sf.lanrania.util.filesystem;

import java.nio.file.Path;

public interface EventHandler {
    void onUpdate(Path dir, Path file);
    void onDelete(Path dir, Path file);
}
