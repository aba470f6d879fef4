/*
 * Supplies the "hsqldb" vendor name, and asks the driver to return the generated values of the
 * named key columns after an insert.
 */
package net.sf.lanrania.util.config.database.spi;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Interfaz de base de datos para HSQLDB
 */
class DatabaseInterfaceHsqldb extends AbstractDatabaseInterfaceWithId {

    @Override
    public String getVendor() {
        return "hsqldb";
    }

    @Override
    PreparedStatement prepareStatement(
            final Connection connection,
            final String sql,
            final String[] generatedCols) throws SQLException {
        // The column names are passed to the driver, which returns their generated values after
        // executeUpdate.
        return connection.prepareStatement(sql, generatedCols);
    }

}
