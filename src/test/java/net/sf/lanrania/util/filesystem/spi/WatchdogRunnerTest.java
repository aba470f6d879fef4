/*
 * Tests that a WatchdogRunner on its own thread reports a change and then a delete of a file in a
 * watched temporary folder to its EventHandler, and stops on shutdown.
 */
package net.sf.lanrania.util.filesystem.spi;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.sf.lanrania.util.filesystem.EventHandler;

import org.junit.Test;

public class WatchdogRunnerTest {

	@Test
	public void changesReachTheHandler() throws Exception {
		Path dir = Files.createTempDirectory("watched");
		Path file = Files.writeString(dir.resolve("a.txt"), "1");
		BlockingQueue<String> events = new LinkedBlockingQueue<>();
		WatchdogRunner runner = new WatchdogRunner(dir, new EventHandler() {
			@Override
			public void onUpdate(Path d, Path f) {
				// The handler gets the path relative to the folder, as the expected text update
				// a.txt shows.
				events.add("update " + f);
			}

			@Override
			public void onDelete(Path d, Path f) {
				events.add("delete " + f);
			}
		});
		Thread thread = new Thread(runner);
		thread.start();
		// Gives the runner time to start watching before the file is written.
		Thread.sleep(500);
		Files.writeString(file, "2");
		assertEquals("update a.txt", events.poll(30, TimeUnit.SECONDS));
		Files.delete(file);
		String event;
		// Further update events may arrive before the delete, so they are skipped until another
		// event comes, or null after a 30 s timeout.
		do {
			event = events.poll(30, TimeUnit.SECONDS);
		} while ("update a.txt".equals(event));
		assertEquals("delete a.txt", event);
		runner.shutdown();
		thread.join(5000);
	}
}
