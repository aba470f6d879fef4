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
    String temp = System.getProperty(variable);
    if (temp == null || temp.isEmpty()) {
      temp = System.getenv(variable);
      if (temp == null || temp.isEmpty()) {
        LOGGER.info("No {} defined, using default", variable);
        return new ResourceLocatorClassImpl(base);
      }
      LOGGER.info("using {} (env): {}", variable, temp);
    } else {
      LOGGER.info("using {} (prop): {}", variable, temp);
    }
    return new ResourceLocatorFileImpl(temp);
  }

}
