package net.sf.lanrania.function.spi.impl;

import java.util.Collection;

import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.function.spi.AbstractFunction2;
import net.sf.lanrania.util.parameter.Parameter;

/**
 * Not equals functor.
 * 
 */
public class FunctionNotEquals extends AbstractFunction2 {

   /**
    * Instantiate the not equals functor.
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
   public FunctionNotEquals(final Collection<String> methods,
                            final String name,
                            final String message,
                            final Parameter parameter1,
                            final Parameter parameter2) {
      super(methods, name, message, parameter1, parameter2);
   }

   /**
    * Fails only when the values are equal by equals, so the outcome follows each type's equals,
    * not compareTo.
    */
   @Override
   protected FunctionEvalResult evaluate(final String msg,
                                         final Object value1,
                                         final Object value2) {
      // value1 must not be null or this throws. With BigDecimal, equals also compares scale, so
      // 1.0 and 1.00 count as not equal and pass.
      if (value1.equals(value2)) {
         logFailure(msg);
         return new FunctionEvalResult("Equals", null);
      } else {
         logSuccess(msg);
         return new FunctionEvalResult(null, null);
      }
   }
}
