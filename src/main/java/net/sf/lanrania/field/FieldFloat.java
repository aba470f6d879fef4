/*
 * Float field that keeps decimal bounds and accepts only String input, which it parses with
 * Flt.parse and then checks against the bounds through validate.
 */
package net.sf.lanrania.field;

import java.math.BigDecimal;

import net.sf.lanrania.util.type.Flt;
import net.sf.lanrania.validator.ValidationConversionResult;

public class FieldFloat extends FieldNumber
{

    private final BigDecimal minValue;
    private final BigDecimal maxValue;

    public FieldFloat(String name, boolean optional, String minValue, String maxValue)
    {
        super(name, "FLOAT", optional);
        // Both bounds are parsed at construction, so a malformed or null bound string makes the
        // constructor throw.
        this.minValue = new BigDecimal(minValue);
        this.maxValue = new BigDecimal(maxValue);
    }

    @Override
    public ValidationConversionResult validateAndConvert(Object value)
    {
        // Exact class match, so a non-String value such as a Double gets "Invalid value", and a
        // null value throws NullPointerException here.
        if (value.getClass() == String.class)
        {
            try
            {
                return validate(minValue, Flt.parse(value), maxValue);
            }
            catch (NumberFormatException e)
            {
                // Any NumberFormatException raised inside the try becomes a format error result
                // instead of propagating.
                return new ValidationConversionResult("Invalid format");
            }
        }
        return new ValidationConversionResult("Invalid value");
    }

}
