/*
 * Part of the stand-ins for the cloud providers: appends lines to local files.
 */
package net.sf.lanrania.stubs;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

final class LocalFiles {

	private LocalFiles() {
	}

	static void appendLine(final String file, final String line) {
		try {
			final Path path = Paths.get(file);
			Files.createDirectories(path.toAbsolutePath().getParent());
			Files.writeString(path, line + "\n", StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
