/*
 * Turns a Function collection into an array, using one shared empty array for null or empty input.
 */
package net.sf.lanrania.util.type;

import java.util.Collection;

import net.sf.lanrania.function.Function;

public final class Fun {

  private final static Function[] EMPTY = new Function[0];

  private Fun() {

    super();

  }

  public static Function[] toArray( Collection<Function> list ) {

    if ( ( list == null ) || list.isEmpty() ) {

      return EMPTY;

    } else {

      // The presized array is filled in the collection's iteration order.
      return list.toArray( new Function[list.size()] );

    }

  }

}
