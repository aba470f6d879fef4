/*
 * Watches one directory for file modifications and deletions on whichever thread calls run, and
 * passes each event's directory and file to an EventHandler. run registers the directory with a
 * WatchService, then loops: it takes a key, sends modify events to onUpdate and delete events to
 * onDelete, and resets the key. Runtime exceptions from the handler are logged, so one failing
 * callback does not end the loop. shutdown clears the running flag and interrupts the thread that
 * run recorded, so run must already have started before shutdown is called.
 */
package net.sf.lanrania.util.filesystem.spi;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.List;

import net.sf.lanrania.util.filesystem.EventHandler;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WatchdogRunner implements Runnable {

    private static final Logger LOGGER = LogManager.getLogger(WatchdogRunner.class);
    private final Path directory;
    private final EventHandler handler;
    
    /**
     * True from construction until shutdown; the loop checks it only before each blocking wait.
     */
    private boolean running;            
    
    /**
     * Recorded by run so that shutdown can interrupt a take that is blocked.
     */
    private Thread thread;    
    
    /**
     * Only modification and deletion are registered, so file creations are never reported.
     */
    private static final WatchEvent.Kind<?>[] EVENTS = new WatchEvent.Kind<?>[]{
        StandardWatchEventKinds.ENTRY_MODIFY,
        StandardWatchEventKinds.ENTRY_DELETE};

    public WatchdogRunner(Path directory, EventHandler handler) {

        // Files.isDirectory is false for a missing path too, so either case is rejected before any
        // watcher exists.
        if (!Files.isDirectory(directory)) {
            throw new IllegalArgumentException(directory.toString());
        }
        this.directory = directory;
        this.handler = handler;                
        this.running = true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {

        this.thread = Thread.currentThread();
        assert this.thread != null;

        // The watch service is closed when run returns, on shutdown or an I/O error.
        try (WatchService watcher = directory.getFileSystem().newWatchService()) {
            directory.register(watcher, EVENTS);
            
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("Alive {} for {}: {}", Thread.currentThread().getName(), directory, running);
            }
            
            assert this.running;
            while (this.running) {
                try {
                    LOGGER.info("Waiting for {} ...", directory);
                    // Blocks until a key is signalled or the thread is interrupted.
                    WatchKey key = watcher.take();
                    LOGGER.debug("Events for {}", directory);
                    List<WatchEvent<?>> events = key.pollEvents();
                    // An OVERFLOW event can arrive even though it was not registered; it matches
                    // neither branch below and is skipped.
                    for (int i = 0, size = events.size(); i < size; i++) {
                        LOGGER.debug("Change on: {}", directory);
                        WatchEvent<Path> event = (WatchEvent<Path>) events.get(i);
                        WatchEvent.Kind<Path> kind = event.kind();                        
                        if (StandardWatchEventKinds.ENTRY_MODIFY.equals(kind)) {
                            // The context is relative to the watched directory; for example, a
                            // change to /data/a.txt gives "a.txt" with dir /data.
                            Path p = event.context();
                            LOGGER.trace("updated: {} ({})", p, directory);                            
                            try {
                                this.handler.onUpdate(directory, p);
                            } catch (RuntimeException e) {
                                LOGGER.error("On update event for {} ({})", p, directory, e);
                            }
                        } else if (StandardWatchEventKinds.ENTRY_DELETE.equals(kind)) {
                            Path p = event.context();
                            LOGGER.trace("deleted: {} ({})", p, directory);
                            try {
                                this.handler.onDelete(directory, p);
                            } catch (RuntimeException e) {
                                LOGGER.error("On delete event for {} ({})", p, directory, e);
                            }
                        }
                    }
                    // Without reset the key is not signalled again, so later changes in the
                    // directory would never wake take.
                    key.reset();
                } catch (InterruptedException e) {
                    LOGGER.error("Forced Wakeup");
                }
            }
        } catch (IOException e) {
            // Failing to create or register the watcher ends run without any event ever reaching
            // the handler.
            LOGGER.error("On check directory", e);
        }
    }

    void shutdown() {
        if(LOGGER.isWarnEnabled()){
            LOGGER.warn("stopping ... {}", Thread.currentThread().getName());
        }
        this.running = false;
        // Throws NullPointerException if run has not yet recorded its thread.
        this.thread.interrupt();
    }

}
