package net.sf.lanrania.function.spi.impl;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sf.lanrania.function.FunctionContext;
import net.sf.lanrania.function.FunctionEvalResult;
import net.sf.lanrania.function.spi.AbstractFunction;
import net.sf.lanrania.util.parameter.Parameter;
import net.sf.lanrania.util.parameter.Prm;
import net.sf.lanrania.util.type.Str;

import org.apache.commons.text.StringSubstitutor;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * String substitutor functor.
 * 
 */
public class FunctionStringSubstitutor extends AbstractFunction {
   
   /**
    * Log.
    */
   private static final Logger LOGGER = LogManager.getLogger(FunctionStringSubstitutor.class);

   /**
    * Message to use when there is an error in the functor.
    */
   private final String message;

   /**
    * A parameter.
    */
   private final Parameter parameter;

   /**
    * A list of optional parameters.
    */
   private final Parameter[] parameters;

   /**
    * Output contexts modified by this function.
    */
   private final String[] outputContext;

   /**
    * Name of the output variable.
    */
   private final String outputName;

   /**
    * Instantiate the string substitutor functor.
    * 
    * @param methods
    *           occurrences with any of these methods will be evaluated, if the collection is empty the functor will be evaluated for any
    *           method.
    * @param name
    *           name of the functor.
    * @param message
    *           message to use when there is an error in the functor.
    * @param parameter
    *           a parameters.
    * @param optionals
    *           a list of optional parameters.
    * @param outputContext
    *           output contexts.
    * @param outputName
    *           name of the output variable.
    */
   public FunctionStringSubstitutor(final Collection<String> methods,
                                    final String name,
                                    final String message,
                                    final Parameter parameter,
                                    final List<Parameter> optionals,
                                    final Collection<String> outputContext,
                                    final String outputName) {
      super(methods, name);
      this.message = message;
      this.parameter = parameter;
      this.parameters = Prm.toArray(optionals);
      this.outputContext = Str.toArray(outputContext);
      this.outputName = outputName;
   }

   /**
    * Fills the placeholders in the source text with the optional parameters keyed by their alias.
    * Any placeholder without an entry fails the function with the library's message.
    */
   @Override
   @SuppressWarnings("unchecked")
   public FunctionEvalResult evaluate(final FunctionContext functionContext,
                                      final Map<String, Object> context) {
      // The source must be a String; another type makes this cast throw ClassCastException.
      final String source = (String) parameter.calculateContext(context).get(parameter.getName());
      // Keys are aliases, so two optional parameters sharing an alias leave only the later value.
      final Map<String, Object> valueMap = new LinkedHashMap<>();
      for (final Parameter p : parameters) {
         valueMap.put(p.getAliasOf(), p.calculateContext(context).get(p.getName()));
      }

      LOGGER.trace("{},{}", source, valueMap);

      final StringSubstitutor substitutor = new StringSubstitutor(valueMap);
      // Makes an unknown placeholder throw IllegalArgumentException instead of being left in the
      // text, which the catch below turns into a failure.
      substitutor.setEnableUndefinedVariableException(true);
      // Resolved values are inserted literally; placeholders inside variable names are not
      // expanded.
      substitutor.setEnableSubstitutionInVariables(false);

      try {
         final String result = substitutor.replace(source);
         // replace returns null for a null source, which is reported as FAILURE.
         if (result == null) {
            logFailure(message);
            return FAILURE;
         } else {
            logSuccess(message);
            return new FunctionEvalResult(true, result);
         }
      } catch (final IllegalArgumentException e) {
         logFailure(message);
         return new FunctionEvalResult(false, e.getMessage(), null);
      }
   }

   @Override
   public String[] getOutputContext() {
      return outputContext;
   }

   @Override
   public String getOutputName() {
      return outputName;
   }
}
