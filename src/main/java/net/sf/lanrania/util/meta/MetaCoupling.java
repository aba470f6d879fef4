/*
 * Static entry point that forwards every lookup to one shared MetaBuilderMaven instance. Callers
 * get a Meta without picking or constructing a builder themselves.
 */
package net.sf.lanrania.util.meta;

import net.sf.lanrania.util.meta.maven.MetaBuilderMaven;

public final class MetaCoupling {

  private static final MetaBuilder BUILDER = new MetaBuilderMaven();

  private MetaCoupling() {

    super();

  }

  public static Meta get( final Class<?> qualifier,
                          final String groupId,
                          final String artifactId ) {

    return BUILDER.build( qualifier, groupId, artifactId );

  }

}
