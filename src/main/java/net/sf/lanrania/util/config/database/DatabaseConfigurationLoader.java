package net.sf.lanrania.util.config.database;

/**
 * Permite realizar las capturas de los datos de conexion a base 
 * de datos de X configuración.
 *
 */
public interface DatabaseConfigurationLoader {
	
    /**
     * Funcion que obtiene un Bridge con los datos Necesarios
     * para realizar conexiones al Motor X
     * 
     */
    public DatabaseBridge get(String persistencyUnit);
	

}
