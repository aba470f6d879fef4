package net.sf.lanrania.util.resource.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import net.sf.lanrania.util.resource.ResourceLocator;

/**
 * Finds resources as files under a folder.
 */
public class ResourceLocatorFileImpl implements ResourceLocator {

  private final File directory;

  public ResourceLocatorFileImpl( String directory ) {
    this.directory = new File(directory);
  }

  /**
   * Null when there is no such file.
   */
  @Override
  public InputStream open( String location ) throws IOException {
    // The location is resolved against the folder.
    File file = new File(directory, location);
    // isFile() rules out folders and missing paths, so a stream is only opened on a regular file.
    return file.isFile() ? new FileInputStream(file) : null;
  }

  /**
   * Null when there is no such folder.
   */
  @Override
  public String[] list( String location ) {
    // Names only, not full paths; null for a missing path or a regular file.
    return new File(directory, location).list();
  }

}
