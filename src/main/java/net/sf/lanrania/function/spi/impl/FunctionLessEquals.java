package net.sf.lanrania.function.spi.impl;

import java.util.Collection;

import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.function.spi.AbstractFunction2;
import net.sf.lanrania.util.parameter.Parameter;

/**
 * Less or equal to functor.
 * 
 */
public class FunctionLessEquals<T extends Comparable<T>> extends AbstractFunction2 {

   /**
    * Instantiate the less or equal to functor.
    * 
    * @param methods
    *           occurrences with any of these methods will be evaluated, if the collection is empty the functor will be evaluated for any
    *           method.
    * @param name
    *           name of the functor.
    * @param message
    *           message to use when there is an error in the functor.
    * @param parameter1
    *           a parameter.
    * @param parameter2
    *           another parameter.
    */
   public FunctionLessEquals(final Collection<String> methods,
                             final String name,
                             final String message,
                             final Parameter parameter1,
                             final Parameter parameter2) {
      super(methods, name, message, parameter1, parameter2);
   }

   /**
    * Passes only when value1 is not greater than value2, so equal values pass. Both values are
    * cast unchecked to T, so mismatched types surface as a ClassCastException from compareTo
    * rather than at the cast.
    */
   @Override
   @SuppressWarnings("unchecked")
   protected FunctionEvalResult evaluate(final String msg,
                                         final Object value1,
                                         final Object value2) {
      // A null value1 throws NullPointerException here; a null value2 depends on the compareTo of
      // value1's type.
      if (compare((T) value1, (T) value2) <= 0) {
         logSuccess(msg);
         return new FunctionEvalResult(null, null);
      } else {
         logFailure(msg);
         // The failure text reads "Not Less Than" even though equality passes, so callers matching
         // on it see the same text as FunctionLessThan.
         return new FunctionEvalResult("Not Less Than", null);
      }
   }

   /**
    * Compare two values.
    * 
    * @param value1
    *           a value.
    * @param value2
    *           a value.
    * @return a negative value if value1 &lt; value2, a positive value if value1 &gt; value2, 0 if value1 == value2.
    */
   int compare(final T value1,
               final T value2) {
      // Relies on the natural ordering of T; for BigDecimal this ignores scale, so 1.0 and 1.00
      // compare as equal and pass.
      return value1.compareTo(value2);
   }
}
