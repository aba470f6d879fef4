/*
 * Contract for converting a field value into its output form.
 */
package net.sf.lanrania.field.format;

public interface FieldFormat
{

    Object format(Object value);

}
