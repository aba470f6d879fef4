package net.sf.lanrania.util.resource.impl;

import net.sf.lanrania.util.resource.ResourceLocator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Chooses where a loader finds its settings files.
 */
public final class ResourceLocators {

  private static final Logger LOGGER = LogManager.getLogger(ResourceLocators.class);

  private ResourceLocators() {
  }

  /**
   * The folder named by the system property, else by the environment variable of the same name (an
   * empty value counts as unset); with neither, the resources beside the given class.
   */
  public static ResourceLocator fromSetting( String variable, Class<?> base ) {
    // The system property wins over the environment variable of the same name.
    String directory = System.getProperty(variable);
    if (directory == null || directory.isEmpty()) {
      directory = System.getenv(variable);
      if (directory == null || directory.isEmpty()) {
        LOGGER.info("No {} defined, using default", variable);
        // With no folder set, locations resolve against base's package on the classpath.
        return new ResourceLocatorClassImpl(base);
      }
      LOGGER.info("using {} (env): {}", variable, directory);
    } else {
      LOGGER.info("using {} (prop): {}", variable, directory);
    }
    // The folder is not checked here; a missing one only shows later as null from open and list.
    return new ResourceLocatorFileImpl(directory);
  }

}
