package net.sf.lanrania.function.spi.impl;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collection;
import java.util.List;

import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.function.spi.AbstractFunction2;
import net.sf.lanrania.util.parameter.Parameter;
import net.sf.lanrania.util.type.Str;

/**
 * Substract functor.
 * 
 */
public class FunctionSubstract extends AbstractFunction2 {

   /**
    * Output contexts modified by this function.
    */
   private final String[] outputContext;

   /**
    * Name of the output variable.
    */
   private final String outputName;

   /**
    * Instantiate the substract functor.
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
    * @param outputContext
    *           output contexts.
    * @param outputName
    *           name of the output variable.
    */
   public FunctionSubstract(final Collection<String> methods,
                            final String name,
                            final String message,
                            final Parameter parameter1,
                            final Parameter parameter2,
                            final List<String> outputContext,
                            final String outputName) {
      super(methods, name, message, parameter1, parameter2);
      this.outputContext = Str.toArray(outputContext);
      this.outputName = outputName;
   }

   /**
    * Promotes to the wider type of the two operands, so BigDecimal beats BigInteger, which beats
    * other Numbers. Any non-Number operand fails.
    */
   @Override
   protected FunctionEvalResult evaluate(final String msg,
                                         final Object value1,
                                         final Object value2) {
      Number result = null;

      if (value1 instanceof BigDecimal) {
         if (value2 instanceof BigDecimal) {
            result = ((BigDecimal) value1).subtract((BigDecimal) value2);
         } else if (value2 instanceof BigInteger) {
            result = ((BigDecimal) value1).subtract(new BigDecimal((BigInteger) value2));
         } else if (value2 instanceof Number) {
            // Other Number types are reduced by longValue, so fractions are dropped: 5.5 minus a
            // Double 1.7 gives 4.5, not 3.8.
            result = ((BigDecimal) value1).subtract(new BigDecimal(((Number) value2).longValue()));
         } else {
            logFailure(msg);
            return FAILURE;
         }
      } else if (value1 instanceof BigInteger) {
         if (value2 instanceof BigDecimal) {
            result = new BigDecimal((BigInteger) value1).subtract((BigDecimal) value2);
         } else if (value2 instanceof BigInteger) {
            result = ((BigInteger) value1).subtract((BigInteger) value2);
         } else if (value2 instanceof Number) {
            // A Double operand is truncated to long before subtracting, so 10 minus 2.9 gives 8.
            result = ((BigInteger) value1).subtract(BigInteger.valueOf(((Number) value2).longValue()));
         } else {
            logFailure(msg);
            return FAILURE;
         }
      } else if (value1 instanceof Number) {
         if (value2 instanceof BigDecimal) {
            // value1 goes through longValue here too, so a Double 2.5 becomes 2 before
            // subtracting.
            result = new BigDecimal(((Number) value1).longValue()).subtract((BigDecimal) value2);
         } else if (value2 instanceof BigInteger) {
            result = BigInteger.valueOf(((Number) value1).longValue()).subtract((BigInteger) value2);
         } else if (value2 instanceof Number) {
            // Both operands are truncated to long and the difference can overflow silently;
            // Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE. The result is boxed as Long.
            result = ((Number) value1).longValue() - ((Number) value2).longValue();
         } else {
            logFailure(msg);
            return FAILURE;
         }
      } else {
         // A null or non-Number value1 fails without examining value2.
         logFailure(msg);
         return FAILURE;
      }

      logSuccess(msg);
      return new FunctionEvalResult(true, result);
   }

   @Override
   public String getOutputName() {
      return outputName;
   }

   @Override
   public String[] getOutputContext() {
      return outputContext;
   }
}
