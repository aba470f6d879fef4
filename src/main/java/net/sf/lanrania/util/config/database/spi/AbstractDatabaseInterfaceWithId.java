/*
 * Adds inserts that return a generated key. executeInsertWithId builds the INSERT with the same
 * column layout as a plain insert, then executeSqlInsertWithId prepares it through the
 * vendor-specific prepareStatement, binds required values and then optional values, checks that
 * exactly one row was inserted, and parses the first generated key into a BigInteger.
 */
package net.sf.lanrania.util.config.database.spi;

import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import net.sf.lanrania.util.parameter.Parameter;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractDatabaseInterfaceWithId extends AbstractDatabaseInterface {

    private static final Logger LOGGER = LogManager.getLogger(AbstractDatabaseInterfaceWithId.class);

    @Override
    public BigInteger executeSqlInsertWithId(
            final Connection connection,
            final String sql,
            final Map<String, Object> context,
            final Parameter[] required,
            final Parameter[] optional,
            final String[] keyColumns) throws SQLException {
        // Subclasses decide how keyColumns are handed to the driver so that getGeneratedKeys
        // returns the new key.
        final PreparedStatement ps = prepareStatement(connection, sql, keyColumns);
        int count;
        BigInteger id;

        // Placeholders start at 1 and advance only for keys that are present, so the binding order
        // matches the column list from buildInsertSql0.
        int i = 1;
        try {

            /* REQUIRED */
            for (Parameter p : required) {
                final Map<String, Object> subContext = p.calculateContext(context);
                if (subContext.containsKey(p.getName())) {
                    ps.setObject(i, subContext.get(p.getName()));
                    i++;
                }
            } //for
            /* OPTIONAL */
            for (Parameter p : optional) {
                final Map<String, Object> subContext = p.calculateContext(context);
                if (subContext.containsKey(p.getName())) {
                    ps.setObject(i, subContext.get(p.getName()));
                    i++;
                }
            } //for

            LOGGER.debug("execution: {}", sql);
            count = ps.executeUpdate();
            // Any count other than 1, including 0, throws IllegalStateException, because the
            // single generated key would otherwise be ambiguous or missing.
            if (count != 1) {
                if (LOGGER.isWarnEnabled())
                    LOGGER.warn("Multiple rows: {}", count);
                throw new IllegalStateException("Multiple rows");
            }

            final ResultSet generated = ps.getGeneratedKeys();
            if (generated.next()) {
                // The key is read as text from column 1 and parsed into a BigInteger, so numeric
                // keys of any size are kept without overflow, while non-numeric text would make
                // the BigInteger constructor throw NumberFormatException.
                final String key = generated.getString(1);
                LOGGER.debug("result({}): {}", key, sql);
                id = new BigInteger(key);
            } else {
                LOGGER.warn("No primary key");
                throw new IllegalStateException("No primary key");
            }

        } finally {
            // A close failure is logged and swallowed, so it does not replace the returned id or
            // an exception that is already propagating.
            try {
                ps.close();

            } catch (SQLException ex) {
                LOGGER.error("On close statement", ex);
            }
        }
        return id;
    }

    @Override
    public BigInteger executeInsertWithId(
            final Connection connection,
            final String table,
            final Map<String, Object> context,
            final Parameter[] required,
            final Parameter[] optional,
            final String[] keyColumns) throws SQLException {
        final String sql =
                buildInsertWithIdSql(
                        connection.getMetaData().getIdentifierQuoteString(),
                        table,
                        context,
                        required,
                        optional);
        LOGGER.debug("prepare: {}", sql);
        return executeSqlInsertWithId(connection, sql, context, required, optional, keyColumns);
    }

    /**
     * Produces exactly the same SQL as a plain insert; the key is obtained only through how the
     * statement is prepared.
     */
    @Override
    public String buildInsertWithIdSql(
            final String quote,
            final String table,
            final Map<String, Object> context,
            final Parameter[] required,
            final Parameter[] optional) {
        return buildInsertSql0(quote, table, context, required, optional).toString();
    }

    /* *************************** *
     * extension points            *
     * *************************** */

    /**
     * Obtiene {@link PreparedStatement} generando columnas.
     *
     * @param connection     la conexión generadora
     * @param sql            la sentencia SQL
     * @param generatedCols  columnas a generar
     * @return el sttm obtenido
     * @throws SQLException si el driver falla
     */
    abstract PreparedStatement prepareStatement(
            final Connection connection,
            final String sql,
            final String[] generatedCols) throws SQLException;

}
