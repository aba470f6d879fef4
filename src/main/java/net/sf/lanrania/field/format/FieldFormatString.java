/*
 * Casts the value to String. Other types throw ClassCastException, while null passes through.
 */
package net.sf.lanrania.field.format;

public class FieldFormatString implements FieldFormat
{

    @Override
    public Object format(Object value)
    {
        return (String) value;
    }

}
