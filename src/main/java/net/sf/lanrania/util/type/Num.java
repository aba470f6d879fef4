/*
 * Numeric helpers that dispatch on the exact runtime class. isZero tests boxed integers,
 * BigInteger and BigDecimal for zero. toInt narrows several types to int. parseLongPositive reads
 * an unsigned digit string into a Long.
 */
package net.sf.lanrania.util.type;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class Num {

  private Num() {

    super();

  }

  public static boolean isZero( Number number ) {

    boolean result = false;

    if ( null == number ) {

      // A null number counts as not zero.
      result = false;

    } else {

      final Class<?> type = number.getClass();

      if ( Long.class == type ) {

        result = Long.valueOf(0).equals( number );

      } else if ( Integer.class == type ) {

        result = Integer.valueOf(0).equals( number );

      } else if ( BigInteger.class == type ) {

        result = BigInteger.ZERO.equals( number );

      } else if ( BigDecimal.class == type ) {

        BigDecimal decimal = (BigDecimal) number;
        // BigDecimal.equals also compares scale, so the zero is built with the input's scale: 0.00
        // has scale 2 and matches valueOf(0, 2).
        result = BigDecimal.valueOf( 0 , decimal.scale() ).equals( decimal );

      } else if ( Short.class == type ) {

        result = Short.valueOf( (short) 0 ).equals( number );

      } else if ( Byte.class == type ) {

        result = Byte.valueOf( (byte) 0 ).equals( number );

      } else {

        // Double, Float and any other Number class end here.
        throw new IllegalStateException( "Type not supported exception: " + type.getName() );

      }

    }

    return result;

  }


  public static int toInt(Object value) {

    final Class<?> type = value.getClass();

    if (String.class == type) {

      // Non-numeric text throws NumberFormatException from parseInt.
      return Integer.parseInt((String) value);

    } else if ((Integer.class == type) || (Short.class == type) || (Byte.class == type)) {

      return ((Number) value).intValue();

    } else if (Long.class == type) {

      final Long num = (Long) value;

      // For example 3000000000L exceeds Integer.MAX_VALUE and throws; 5L returns 5.
      if (Integer.MAX_VALUE >= num) {

        return num.intValue();

      } else {

        throw new IllegalArgumentException(value + " greather than " + Integer.MAX_VALUE);

      }

    } else if (BigInteger.class == type) {

      final BigInteger num = (BigInteger) value;

      // compareTo >= 0 means num is at most Integer.MAX_VALUE, so intValue keeps the value
      // exactly.
      if (BigInteger.valueOf(Integer.MAX_VALUE).compareTo(num) >= 0) {

        return num.intValue();

      } else {

        throw new IllegalArgumentException(value + " greather than " + Integer.MAX_VALUE);

      }

    } else {

      // A null value throws NullPointerException at getClass before reaching this branch.
      throw new IllegalArgumentException(type.getName());

    }

  }

  /**
   * Returns null on null input, any non-digit character, or a value above Long.MAX_VALUE. An empty
   * string returns 0.
   */
  public static Long parseLongPositive( String input ) {

    if (input == null) {
      return null;
    }
    final int length = input.length();
    long result = 0;
    long limit = Long.MAX_VALUE / 10;
    long limitlast = Long.MAX_VALUE % 10;
    for (int i = 0; i < length; i++) {
      // After 19 digits result already exceeds limit, so a 20th digit always returns null here.
      if ( result > limit ) {
        return null;
      }
      char ch = input.charAt( i );
      if ( ( ch < '0' ) || ( ch > '9' ) ) {
        return null;
      }
      // reject a last digit that would overflow Long.MAX_VALUE
      if ( result == limit && ch - '0' > limitlast ) {
        return null;
      }
      result = result * 10 + (ch - '0');
    }
    return result;
  }

}
