/*
 * Delegates to a java.text.Format. Values of a type that Format cannot handle make format throw
 * IllegalArgumentException.
 */
package net.sf.lanrania.field.format;

import java.text.Format;

public class FieldFormatDate implements FieldFormat
{

    private final Format format;

    public FieldFormatDate(Format format)
    {
        this.format = format;
    }

    @Override
    public Object format(Object value)
    {
        return format.format(value);
    }

}
