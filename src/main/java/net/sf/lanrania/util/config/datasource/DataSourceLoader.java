package net.sf.lanrania.util.config.datasource;

import javax.sql.DataSource;

/**
 * Funcion que obtiene el DataSource
 * Utilizando el nombre de la unidad de persistencia
 *  
 */
public interface DataSourceLoader {
	
	
    /**
     * Funcion para obtener el DataSource de la unidad de persistencia indicada
     */
    public DataSource getDataSource(String persistencyUnit);
	
	
	
}
