/*
 * Lenient boolean conversion where only a Boolean or a String can yield true.
 */
package net.sf.lanrania.util.type;

public final class Bool {

  private Bool() {

    super();

  }

  public static boolean valueOf( Object value ) {

    boolean result = false;

    // A null value, or any type other than Boolean and String, yields false.
    if ( null == value ) {

      result = false;

    } else {

      final Class<?> type = value.getClass();

      if (Boolean.class == type) {

        result = (Boolean) value;

      } else if (String.class == type) {

        // parseBoolean ignores case, so "TRUE" gives true and "yes" gives false.
        result = Boolean.parseBoolean( (String) value );

      }
    }

    return result;

  }

}
