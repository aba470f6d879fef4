/*
 * Contract for opening a stream at a location string and listing entries there.
 */
package net.sf.lanrania.util.resource;

import java.io.IOException;
import java.io.InputStream;

public interface ResourceLocator {

  InputStream open( String location ) throws IOException;

  String[] list( String location );
}
