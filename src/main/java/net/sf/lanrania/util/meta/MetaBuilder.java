/*
 * Builds a Meta from a qualifier class plus group and artifact names.
 */
package net.sf.lanrania.util.meta;

public interface MetaBuilder {

  Meta build( Class<?> qualifier, String group, String artifact );

}
