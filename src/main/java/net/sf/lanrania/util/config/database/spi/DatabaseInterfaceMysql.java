/*
 * Supplies the "mysql" vendor name, and requests generated keys with a flag instead of naming the
 * key columns.
 */
package net.sf.lanrania.util.config.database.spi;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Interfaz de base de datos para MySQL
 */
class DatabaseInterfaceMysql extends AbstractDatabaseInterfaceWithId {

    @Override
    public String getVendor() {
        return "mysql";
    }

    @Override
    PreparedStatement prepareStatement(
            final Connection connection,
            final String sql,
            final String[] ignore) throws SQLException {
        // The column names are ignored, and RETURN_GENERATED_KEYS makes the driver return whatever
        // keys the insert generated.
        return connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
    }

}
