package net.sf.lanrania.function.spi.impl;

import java.util.Collection;

import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.function.spi.AbstractFunction2;
import net.sf.lanrania.util.parameter.Parameter;

/**
 * Less than functor.
 * 
 */
public class FunctionLessThan<T extends Comparable<T>> extends AbstractFunction2 {

   /**
    * Instantiate the less than functor.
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
   public FunctionLessThan(final Collection<String> methods,
                           final String name,
                           final String message,
                           final Parameter parameter1,
                           final Parameter parameter2) {
      super(methods, name, message, parameter1, parameter2);
   }

   /**
    * Passes only when value1 is strictly smaller, so equal values fail. The unchecked cast to T
    * defers type mismatches to compareTo.
    */
   @Override
   @SuppressWarnings("unchecked")
   protected FunctionEvalResult evaluate(final String msg,
                                         final Object value1,
                                         final Object value2) {
      // A null value1 throws NullPointerException; mixed types such as Long against BigInteger
      // fail inside compareTo, not with a result.
      if (compare((T) value1, (T) value2) < 0) {
         logSuccess(msg);
         return new FunctionEvalResult(null, null);
      } else {
         logFailure(msg);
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
      // Natural ordering of T; BigDecimal values differing only in scale give 0 here and therefore
      // fail.
      return value1.compareTo(value2);
   }
}
