package net.sf.lanrania.util.config.database.spi;

import java.sql.PreparedStatement;

/**
 * Contiene información sobre una sentencia SQL.
 *
 * @param <T> tipo de retorno
 */
public interface SqlMetadata<T> {

    /**
     * Establece los parámetros de la sentencia.
     *
     * @param ps sentencia
     */
    void setParameters(final PreparedStatement ps);

    /**
     * Obtiene el objeto que indica el éxito obteniendo un valor.
     *
     * @param value valor obtenido
     * @return resultado
     */
    T success(final Object value);

    /**
     * Obtiene el objeto que indica el éxito sin valor.
     *
     * @return valor
     */
    T success();

    /**
     * Obtiene el objeto que indica el fallo por no obtener id.
     *
     * @return resultado
     */
    T failureNoId();

    /**
     * Obtiene el objeto que indica el fallo por obtener múltiples filas.
     *
     * @return resultado
     */
    T failureMultipleRows();

}
