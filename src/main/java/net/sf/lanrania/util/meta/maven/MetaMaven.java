/*
 * Meta holding a version string fixed at construction; getVersion returns it as given, null
 * included.
 */
package net.sf.lanrania.util.meta.maven;

import net.sf.lanrania.util.meta.Meta;

public class MetaMaven implements Meta {

  private final String version;

  public MetaMaven( String version ) {

    this.version = version;

  }

  @Override
  public String getVersion() {

    return version;

  }

}
