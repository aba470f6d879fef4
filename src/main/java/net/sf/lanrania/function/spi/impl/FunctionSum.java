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
 * Sum functor.
 * 
 */
public class FunctionSum extends AbstractFunction2 {

   /**
    * Output contexts modified by this function.
    */
   private final String[] outputContext;

   /**
    * Name of the output variable.
    */
   private final String outputName;

   /**
    * Instantiate the sum functor.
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
   public FunctionSum(final Collection<String> methods,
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
    * Same promotion rules as subtraction: BigDecimal wins over BigInteger, which wins over other
    * Numbers, and non-Number operands fail.
    */
   @Override
   protected FunctionEvalResult evaluate(final String msg,
                                         final Object value1,
                                         final Object value2) {
      Number result = null;

      if (value1 instanceof BigDecimal) {
         if (value2 instanceof BigDecimal) {
            result = ((BigDecimal) value1).add((BigDecimal) value2);
         } else if (value2 instanceof BigInteger) {
            result = ((BigDecimal) value1).add(new BigDecimal((BigInteger) value2));
         } else if (value2 instanceof Number) {
            // A non-big Number is truncated to long before adding, so 1.5 plus a Double 2.9 gives
            // 3.5.
            result = ((BigDecimal) value1).add(new BigDecimal(((Number) value2).longValue()));
         } else {
            logFailure(msg);
            return FAILURE;
         }
      } else if (value1 instanceof BigInteger) {
         if (value2 instanceof BigDecimal) {
            result = new BigDecimal((BigInteger) value1).add((BigDecimal) value2);
         } else if (value2 instanceof BigInteger) {
            result = ((BigInteger) value1).add((BigInteger) value2);
         } else if (value2 instanceof Number) {
            // Doubles and Floats lose their fraction here, so 10 plus 0.9 gives 10.
            result = ((BigInteger) value1).add(BigInteger.valueOf(((Number) value2).longValue()));
         } else {
            logFailure(msg);
            return FAILURE;
         }
      } else if (value1 instanceof Number) {
         if (value2 instanceof BigDecimal) {
            result = new BigDecimal(((Number) value1).longValue()).add((BigDecimal) value2);
         } else if (value2 instanceof BigInteger) {
            result = BigInteger.valueOf(((Number) value1).longValue()).add((BigInteger) value2);
         } else if (value2 instanceof Number) {
            // Both operands are truncated to long and overflow wraps silently; Long.MAX_VALUE + 1
            // gives Long.MIN_VALUE. The result is boxed as Long.
            result = ((Number) value1).longValue() + ((Number) value2).longValue();
         } else {
            logFailure(msg);
            return FAILURE;
         }
      } else {
         // A null or non-Number value1 fails before value2 is examined.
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
