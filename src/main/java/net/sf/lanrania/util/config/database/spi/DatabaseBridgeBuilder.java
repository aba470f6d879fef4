package net.sf.lanrania.util.config.database.spi;

import java.util.Map;

import net.sf.lanrania.util.config.database.DatabaseBridge;

/**
 * Construye instancias de {@link DatabaseBridge}.
 */
public interface DatabaseBridgeBuilder {

    /**
     * Construye una instancia de {@link DatabaseBridge} a partir del contexto.
     *
     * @param context datos para su construcción
     * @return el <i>bridge</i> obtenido
     */
    DatabaseBridge build(final Map<String, Object> context);

}
