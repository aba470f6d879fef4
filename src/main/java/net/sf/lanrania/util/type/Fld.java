/*
 * Turns a Field collection into an array, using one shared empty array for null or empty input.
 */
package net.sf.lanrania.util.type;

import java.util.Collection;

import net.sf.lanrania.field.Field;

public final class Fld {

  private final static Field[] EMPTY = new Field[0];

  private Fld() {

    super();

  }

  public static Field[] toArray( Collection<Field> list ) {

    if ( ( list == null ) || list.isEmpty() ) {

      // Every caller receives this same zero-length instance.
      return EMPTY;

    } else {

      return list.toArray( new Field[list.size()] );

    }

  }

}
