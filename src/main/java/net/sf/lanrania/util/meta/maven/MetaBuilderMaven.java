/*
 * Finds a Maven pom.properties on the classpath through the given class and turns its version
 * entry into a Meta object. A missing file still gives a Meta, only with a null version.
 */
package net.sf.lanrania.util.meta.maven;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import net.sf.lanrania.util.meta.Meta;
import net.sf.lanrania.util.meta.MetaBuilder;

/**
 * Reads the version from the META-INF/maven/&lt;group&gt;/&lt;artifact&gt;/pom.properties found
 * through the class; the version is null where it is absent.
 */
public class MetaBuilderMaven implements MetaBuilder {

  @Override
  public Meta build( Class<?> qualifier, String group, String artifact ) {
    // The leading "/" makes the path absolute from the classpath root, not relative to the class's
    // package: group "g" and artifact "a" give "/META-INF/maven/g/a/pom.properties".
    String location = "/META-INF/maven/" + group + "/" + artifact + "/pom.properties";
    try ( InputStream inputStream = qualifier.getResourceAsStream( location ) ) {
      // A missing file is not an error, because builds without Maven metadata still get a Meta
      // object.
      if ( inputStream == null ) {
        return new MetaMaven( null );
      }
      Properties properties = new Properties();
      // Properties.load reads the stream as ISO-8859-1 with escapes. A file without a "version"
      // key makes getProperty return null.
      properties.load( inputStream );
      return new MetaMaven( properties.getProperty( "version" ) );
    } catch ( IOException e ) {
      throw new IllegalStateException( location, e );
    }
  }

}
