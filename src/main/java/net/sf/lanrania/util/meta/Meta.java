/*
 * Exposes a version string for some described artifact.
 */
package net.sf.lanrania.util.meta;

public interface Meta {

  String getVersion();

}
