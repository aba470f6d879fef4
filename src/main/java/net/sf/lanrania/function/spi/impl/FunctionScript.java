package net.sf.lanrania.function.spi.impl;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.sf.lanrania.function.FunctionContext;
import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.function.spi.AbstractFunctionN;
import net.sf.lanrania.script.DynamicCacheCoupling;
import net.sf.lanrania.util.parameter.Parameter;
import net.sf.lanrania.util.type.Str;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Script functor.
 * 
 */
public class FunctionScript extends AbstractFunctionN {

   /**
    * Log.
    */
   private static final Logger LOGGER = LogManager.getLogger(FunctionScript.class);


   /**
    * Name of the script to call.
    */
   private String scriptName;

   /**
    * Name of the function to call.
    */
   private String functionName;

   /**
    * Output contexts modified by this function.
    */
   private final String[] outputContext;

   /**
    * Name of the output variable.
    */
   private final String outputName;

   /**
    * Instantiate the evaluation script functor.
    * 
    * @param methods
    *           occurrences with any of these methods will be evaluated, if the collection is empty the functor will be evaluated for any
    *           method.
    * @param name
    *           name of the functor.
    * @param message
    *           message to use when there is an error in the functor.
    * @param parameters
    *           a list parameters.
    * @param outputContext
    *           output contexts.
    * @param outputName
    *           name of the output variable.
    * @param scriptName
    *           name of the script.
    * @param functionName
    *           name of the function to call in the script.
    */
   public FunctionScript(final Collection<String> methods,
                         final String name,
                         final String message,
                         final List<Parameter> parameters,
                         final List<String> outputContext,
                         final String outputName,
                         final String scriptName,
                         final String functionName) {
      super(methods, name, message, parameters);
      this.scriptName = scriptName;
      this.outputContext = Str.toArray(outputContext);
      this.outputName = outputName;
      this.functionName = functionName;
   }

   /**
    * The script result must be a Map holding "message" and "value"; exactly one of them must be
    * non-null. If both are null, or both are set, the call fails; any non-Map result fails too.
    */
   @Override
   public FunctionEvalResult evaluate(final FunctionContext functionContext,
                                      final Object[] values,
                                      final String msg) {
      // The script is looked up by name on every evaluation, and its function receives the
      // parameter values in order.
      final Object value = DynamicCacheCoupling.get(scriptName).exec(functionName, values);
      if (value instanceof Map) {
         @SuppressWarnings("unchecked")
         final Map<String, Object> map = ((Map<String, Object>) value);
         // A non-String "message" entry makes this cast throw ClassCastException.
         final String message = (String) map.get("message");
         final Object val = map.get("value");
         if (message == null) {
            if (val == null) {
               logFailure(msg);
               return new FunctionEvalResult("Missing state", null);
            } else {
               logSuccess(msg);
               // Success carries the script's value as the result for the output variable.
               return new FunctionEvalResult(null, val);
            }
         } else if (val == null) {
            logFailure(msg);
            // The script's own message becomes the failure message.
            return new FunctionEvalResult(message, null);
         } else {
            logFailure(msg);
            LOGGER.warn("Invalid state: message = {} & value = {}", message, val);
            // Both a message and a value is an ambiguous reply, so it is logged and treated as a
            // failure.
            return new FunctionEvalResult("Invalid state", null);
         }
      } else {
         logFailure(msg);
         LOGGER.warn("Invalid state: {}", value);
         return new FunctionEvalResult("Invalid state", null);
      }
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
