package net.sf.lanrania.function.spi.impl;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collection;

import net.sf.lanrania.function.FunctionContext;
import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.function.spi.AbstractFunction1;
import net.sf.lanrania.util.parameter.Parameter;

/**
 * Not equal to zero functor.
 * 
 */
public class FunctionNotZero extends AbstractFunction1 {

   /**
    * Instantiate the not equal to zero functor.
    * 
    * @param methods
    *           occurrences with any of these methods will be evaluated, if the collection is empty the functor will be evaluated for any
    *           method.
    * @param name
    *           name of the functor.
    * @param message
    *           message to use when there is an error in the functor.
    * @param parameter
    *           a parameter.
    */
   public FunctionNotZero(final Collection<String> methods,
                          final String name,
                          final String message,
                          final Parameter parameter) {
      super(methods, name, message, parameter);
   }

   /**
    * Dispatches on the exact runtime class, so subclasses and other number types such as Integer
    * or Double fall through to "Not implemented".
    */
   @Override
   protected FunctionEvalResult evaluate(final FunctionContext functionContext,
                                         final String msg,
                                         final Object value) {
      // An exact class match is required; a BigInteger subclass is not handled by this branch.
      if (value.getClass() == BigInteger.class) {
         if (BigInteger.ZERO.equals(value)) {
            logFailure(msg);
            return new FunctionEvalResult("Zero", null);
         } else {
            logSuccess(msg);
            return new FunctionEvalResult(null, null);
         }
      } else if (Long.class == value.getClass()) {
         // Only a Long with value 0 fails; an Integer 0 never reaches here.
         if (Long.valueOf(0L).equals(value)) {
            logFailure(msg);
            return new FunctionEvalResult("Zero", null);
         } else {
            logSuccess(msg);
            return new FunctionEvalResult(null, null);
         }
      } else if (value.getClass() == BigDecimal.class) {
         final BigDecimal val = (BigDecimal) value;
         // BigDecimal.equals also compares scale, so zero is rescaled to the value's scale first;
         // for 0.00 (scale 2) the comparison is against 0.00 and it fails as zero.
         final BigDecimal zero = BigDecimal.ZERO.setScale(val.scale());
         if (zero.equals(val)) {
            logFailure(msg);
            return new FunctionEvalResult("Zero", null);
         } else {
            logSuccess(msg);
            return new FunctionEvalResult(null, null);
         }
      } else {
         // Unsupported types are reported as failures rather than passing.
         logFailure(msg);
         return new FunctionEvalResult("Not implemented", null);
      }
   }
}
