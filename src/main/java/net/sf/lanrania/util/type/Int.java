/*
 * Converts values to BigInteger. parse accepts a String, Integer or Long; parsePositive reads
 * plain decimal digits up to Long.MAX_VALUE and returns null otherwise.
 */
package net.sf.lanrania.util.type;

import java.math.BigInteger;

public final class Int {

  private Int() {

    super();

  }

  public static BigInteger parse( Object value ) {

    if (value instanceof String) {
      return new BigInteger( (String) value );
    } else if (value instanceof Integer || value instanceof Long) {
      return BigInteger.valueOf( ((Number) value).longValue() );
    } else {
      // Short, Byte and other Number types land here; a null value fails at getClass with
      // NullPointerException.
      throw new IllegalArgumentException( value.getClass().getName() );
    }

  }

  public static BigInteger parsePositive( String str ) {

    if (str == null) {
      return null;
    }
    // An empty string skips the loop and yields zero; a sign such as "-1" or "+1" returns null.
    final int length = str.length();
    long result = 0;
    // limit is 922337203685477580 and limitlast is 7, so "9223372036854775807" passes while
    // "9223372036854775808" fails at its last digit.
    long limit = Long.MAX_VALUE / 10;
    long limitlast = Long.MAX_VALUE % 10;
    for (int i = 0; i < length; i++) {
      if ( result > limit ) {
        return null;
      }
      char ch = str.charAt( i );
      if ( ( ch < '0' ) || ( ch > '9' ) ) {
        return null;
      }
      // reject a last digit that would overflow Long.MAX_VALUE
      if ( result == limit && ch - '0' > limitlast ) {
        return null;
      }
      result = result * 10 + (ch - '0');
    }
    return BigInteger.valueOf( result );
  }

}
