package net.sf.lanrania.util.resource.impl;

import java.io.File;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;

import net.sf.lanrania.util.resource.ResourceLocator;

/**
 * Finds resources on the classpath, relative to the package of a class.
 */
public class ResourceLocatorClassImpl implements ResourceLocator {

  private final Class<?> base;

  public ResourceLocatorClassImpl( Class<?> base ) {
    this.base = base;
  }

  /**
   * Null when there is no such resource.
   */
  @Override
  public InputStream open( String location ) {
    // Without a leading slash the location resolves against the package of base.
    return base.getResourceAsStream(location);
  }

  /**
   * Null when there is no such folder, or when it is not a folder on the file system (inside a
   * jar).
   */
  @Override
  public String[] list( String location ) {
    URL url = base.getResource(location);
    // Only file: URLs can be listed through File; a jar: URL gives null, not an error.
    if (url == null || !"file".equals(url.getProtocol())) {
      return null;
    }
    try {
      // File.list gives null when the path is not a folder.
      return new File(url.toURI()).list();
    } catch (URISyntaxException e) {
      throw new IllegalArgumentException(location, e);
    }
  }

}
