/*
 * Stand-in for a cloud object storage provider, which cannot be had here: provider "local" keeps
 * each key's bytes in a file under the folder named by the settings' "directory".
 */
package net.sf.lanrania.stubs;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import net.sf.lanrania.cloud.storage.StorageBridge;
import net.sf.lanrania.cloud.storage.StorageBridgeBuilder;

public class LocalStorageBridgeBuilder implements StorageBridgeBuilder {

	@Override
	public String getProvider() {
		return "local";
	}

	@Override
	public StorageBridge build(final Map<String, Object> parameters) {
		final Path directory = Paths.get((String) parameters.get("directory"));
		return new StorageBridge() {

			@Override
			public void put(final String key, final byte[] content) {
				try {
					Files.createDirectories(directory);
					Files.write(directory.resolve(key), content);
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}

			@Override
			public byte[] get(final String key) {
				try {
					return Files.readAllBytes(directory.resolve(key));
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
		};
	}
}
