package net.sf.lanrania.util.config.database.spi;

import net.sf.lanrania.util.config.database.DatabaseBridge;

/**
 * Obtiene instancias de {@link DatabaseBridge} a partir de su nombre.
 */
public interface DatabaseBridgeLoader {

    /**
     * Obtiene un {@link DatabaseBridge} por su nombre.
     *
     * @param name nombre
     * @return el bridge
     */
    DatabaseBridge get(final String name);

}
