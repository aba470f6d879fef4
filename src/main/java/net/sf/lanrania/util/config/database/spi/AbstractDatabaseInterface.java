/*
 * Builds and runs JDBC statements for tables described by Parameter arrays: each parameter's name
 * is the key of its value in the context map, and its alias is the column name. The table-level
 * methods (executeSelect*, executeUpdate, executeInsert, executeDelete) read the identifier quote
 * from the connection metadata, build SQL with the matching build*Sql method, and pass that SQL to
 * the matching executeSql* method. Each executeSql* method binds values in the same parameter
 * order its builder used for placeholders, so a builder and its binder must change together.
 * Select outcomes are logged to a separate logger through a caller-supplied MessageFormat pattern,
 * and subclasses must supply buildInsertWithIdSql.
 */
package net.sf.lanrania.util.config.database.spi;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sf.lanrania.util.config.database.DatabaseInterface;
import net.sf.lanrania.util.parameter.Parameter;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Implementaciones básicas de {@link net.sf.lanrania.util.config.database.DatabaseInterface}
 */
public abstract class AbstractDatabaseInterface implements DatabaseInterface {

    /**
     * Class logger for SQL traces, built statements and errors raised while closing JDBC
     * resources.
     */
    private static final Logger LOGGER = LogManager.getLogger(AbstractDatabaseInterface.class);

    /**
     * Receives only the success and failure lines written by logSuccess and logFailure, so those
     * outcomes can be routed apart from the class logger.
     */
    private static final Logger MESSAGE_LOGGER = LogManager.getLogger("aguacate.sentence");

    /**
     * Joins WHERE conditions; the builders append it after every condition and then cut the final
     * one off.
     */
    private static final String STR_AND = " AND ";

    /**
     * Length of STR_AND, used to trim the trailing separator.
     */
    private static final int STR_AND_LENGTH = STR_AND.length();

    /* *********************** *
     * select utils            *
     * *********************** */

    @Override
    public Map<String, Object> executeSqlSelectSingleRow(
            final String loggingName,
            final String messageFormat,
            final Connection connection,
            final String sql,
            final Map<String, Object> context,
            final Parameter[] required,
            final Parameter[] optional) throws SQLException {
        // The statement is prepared before any binding, so a malformed SQL string fails here and
        // nothing is logged to the outcome logger.
        LOGGER.trace("{} -> {}", sql, context);
        final PreparedStatement pstmt = connection.prepareStatement(sql);
        try {
            // setSelectParameters binds each required value to placeholders 1..n and returns the
            // same values, which MessageFormat uses as {0}, {1} and so on; for example, the
            // pattern "user {0}" with one required value "ann" gives "user ann".
            final String message =
                    MessageFormat.format(
                            messageFormat,
                            setSelectParameters(
                                    context,
                                    required,
                                    pstmt));
            final ResultSet rs = pstmt.executeQuery();
            try {
                // Only the first row becomes a map; a second row is detected only so a warning can
                // be logged, and it is never read.
                if (rs.next()) {
                    final Map<String, Object> row = extract(optional, rs);
                    if (rs.next())
                        LOGGER.warn("Multiple results");
                    logSuccess(loggingName, message);
                    return row;
                } else {
                    // When there are no rows, the method logs a failure and returns null rather
                    // than an empty map, so callers must check for null.
                    logFailure(loggingName, message);
                    return null;
                }
            } finally {
                // Close errors are logged and swallowed, so they neither replace the returned
                // value nor hide an exception that is already propagating.
                try {
                    rs.close();

                } catch (SQLException ex) {
                    LOGGER.error("On close resultSet", ex);
                }
            }
        } finally {
            // The nested finally blocks close the result set before the statement that produced
            // it.
            try {
                pstmt.close();

            } catch (SQLException ex) {
                LOGGER.error("On close statement", ex);
            }
        }
    }

    /**
     * Returns null when there are no rows, an immutable singleton list for exactly one row, and a
     * mutable ArrayList for two or more rows.
     */
    @Override
    public List<Map<String, Object>> executeSqlSelectMultipleRow(
            final String loggingName,
            final String messageFormat,
            final Connection connection,
            final String sql,
            final Map<String, Object> context,
            final Parameter[] required,
            final Parameter[] optional) throws SQLException {
        LOGGER.trace("{} -> {}", sql, context);
        final PreparedStatement pstmt = connection.prepareStatement(sql);
        try {
            final String message =
                    MessageFormat.format(
                            messageFormat,
                            setSelectParameters(
                                    context,
                                    required,
                                    pstmt));
            final ResultSet rs = pstmt.executeQuery();
            try {
                if (rs.next()) {
                    final Map<String, Object> current = extract(optional, rs);
                    // This second next() has already moved the cursor to row two, so the do-while
                    // extracts that row before advancing again; a plain while loop would skip it.
                    if (rs.next()) {
                        final List<Map<String, Object>> rows = new ArrayList<>();
                        rows.add(current);
                        do {
                            rows.add(extract(optional, rs));
                        } while (rs.next());
                        logSuccess(loggingName, message);
                        return rows;
                    } //if
                    logSuccess(loggingName, message);
                    return Collections.singletonList(current);
                } else {
                    logFailure(loggingName, message);
                    return null;
                }
            } finally {
                try {
                    rs.close();

                } catch (SQLException ex) {
                    LOGGER.error("On close resultSet", ex);
                }
            }
        } finally {
            try {
                pstmt.close();

            } catch (SQLException ex) {
                LOGGER.error("On close statement", ex);
            }
        }
    }

    /**
     * Returns column 1 of the first row, so a missing row and an SQL NULL both come back as null
     * and can be told apart only through the outcome log.
     */
    @Override
    public Object executeSqlSelectValue(
            final String loggingName,
            final String messageFormat,
            final Connection connection,
            final String sql,
            final Map<String, Object> context,
            final Parameter[] required,
            final Parameter[] optional) throws SQLException {
        LOGGER.trace("{} -> {}", sql, context);
        final PreparedStatement pstmt = connection.prepareStatement(sql);
        try {
            final String message =
                    MessageFormat.format(
                            messageFormat,
                            setSelectParameters(
                                    context,
                                    required,
                                    pstmt));
            final ResultSet rs = pstmt.executeQuery();
            try {
                if (rs.next()) {
                    final Object current = rs.getObject(1);
                    if (rs.next())
                        LOGGER.warn("Multiple rows");
                    logSuccess(loggingName, message);
                    return current;
                } else {
                    logFailure(loggingName, message);
                    return null;
                }
            }  finally {
                try {
                    rs.close();

                } catch (SQLException ex) {
                    LOGGER.error("On close resultSet", ex);
                }
            }
        } finally {
            try {
                pstmt.close();

            } catch (SQLException ex) {
                LOGGER.error("On close statement", ex);
            }
        }
    }

    /**
     * Collects column 1 of every row, and unlike the other select methods it returns an empty
     * list, not null, when there are no rows.
     */
    @Override
    public List<Object> executeSqlSelectList(
            final String loggingName,
            final String messageFormat,
            final Connection connection,
            final String sql,
            final Map<String, Object> context,
            final Parameter[] required,
            final Parameter[] optional) throws SQLException {
        LOGGER.trace("{} -> {}", sql, context);
        final PreparedStatement pstmt = connection.prepareStatement(sql);
        try {
            final String message =
                    MessageFormat.format(
                            messageFormat,
                            setSelectParameters(
                                    context,
                                    required,
                                    pstmt));
            final ResultSet rs = pstmt.executeQuery();
            try {
                if (rs.next()) {
                    // Success is logged as soon as one row exists, before any value is read.
                    logSuccess(loggingName, message);
                    final Object current = rs.getObject(1);
                    if (rs.next()) {
                        final List<Object> values = new ArrayList<>();
                        values.add(current);
                        do {
                            values.add(rs.getObject(1));
                        } while (rs.next());
                        // The warning comes after all rows are collected, and every value is still
                        // returned.
                        LOGGER.warn("Multiple rows");
                        return values;
                    } //if
                    return Collections.singletonList(current);
                } else {
                    logFailure(loggingName, message);
                    return Collections.emptyList();
                }
            } finally {
                try {
                    rs.close();

                } catch (SQLException ex) {
                    LOGGER.error("On close resultSet", ex);
                }
            }
        } finally {
            try {
                pstmt.close();

            } catch (SQLException ex) {
                LOGGER.error("On close statement", ex);
            }
        }
    }

    /* *********************** *
     * update insert delete    *
     * *********************** */

    @Override
    public int executeSqlUpdate(
            final Connection connection,
            final String sql,
            final Map<String, Object> context,
            final Parameter[] required,
            final Parameter[] optional) throws SQLException {
        // Binding follows buildUpdateSql's layout, in which SET entries come before WHERE
        // conditions.
        LOGGER.trace("{} -> {}", sql, context);
        final PreparedStatement pstmt = connection.prepareStatement(sql);
        try {
            // i is the next JDBC placeholder index, starting at 1; optional values are bound first
            // because they fill the SET list. For "UPDATE "T" SET "NAME"=? WHERE "ID"=?", name
            // goes to index 1 and id to index 2.
            int i = 1;

            /* data (optional) */
            for (Parameter p : optional) {
                final String name = p.getName();
                final Map<String, Object> subContext = p.calculateContext(context);
                // i advances only for keys that are present, which matches buildUpdateSql writing
                // a SET entry only for present optional keys.
                if (subContext.containsKey(name)) {
                    pstmt.setObject(i, subContext.get(name));
                    i++;
                }
            }

            /* filter (required) */
            for (Parameter p : required) {
                final String name = p.getName();
                final Map<String, Object> subContext = p.calculateContext(context);
                if (subContext.containsKey(name)) {
                    pstmt.setObject(i, subContext.get(name));
                    i++;
                }
            }

            // Returns the row count reported by the driver.
            return pstmt.executeUpdate();

        } finally {
            try {
                pstmt.close();

            } catch (SQLException ex) {
                LOGGER.error("On close statement", ex);
            }
        }
    }

    @Override
    public int executeSqlInsert(
            final Connection connection,
            final String sql,
            final Map<String, Object> context,
            final Parameter[] required,
            final Parameter[] optional) throws SQLException {
        LOGGER.trace("{} -> {}", sql, context);
        final PreparedStatement pstmt = connection.prepareStatement(sql);
        try {
            // Required values are bound first and optional values after them, which matches the
            // column order buildInsertSql0 writes.
            int i = 1;

            /* data (required) */
            for (Parameter p : required) {
                final String name = p.getName();
                final Map<String, Object> subContext = p.calculateContext(context);
                if (subContext.containsKey(name)) {
                    pstmt.setObject(i, subContext.get(name));
                    i++;
                }
            }

            /* data (optional) */
            for (Parameter p : optional) {
                final String name = p.getName();
                final Map<String, Object> subContext = p.calculateContext(context);
                if (subContext.containsKey(name)) {
                    pstmt.setObject(i, subContext.get(name));
                    i++;
                }
            }

            return pstmt.executeUpdate();

        } finally {
            try {
                pstmt.close();

            } catch (SQLException ex) {
                LOGGER.error("On close statement", ex);
            }
        }
    }

    @Override
    public int executeSqlDelete(
            final Connection connection,
            final String sql,
            final Map<String, Object> context,
            final Parameter[] required,
            final Parameter[] optional) throws SQLException {
        LOGGER.trace("{} -> {}", sql, context);
        final PreparedStatement pstmt = connection.prepareStatement(sql);
        try {
            // Only required values are bound, because buildDeleteSql uses optional parameters
            // nowhere.
            int i = 1;

            /* filter (required) */
            for (Parameter p : required) {
                final String cleanName = p.getName();
                final Map<String, Object> subContext = p.calculateContext(context);
                if (subContext.containsKey(cleanName)) {
                    pstmt.setObject(i, subContext.get(cleanName));
                    i++;
                }
            }

            return pstmt.executeUpdate();

        } finally {
            try {
                pstmt.close();

            } catch (SQLException ex) {
                LOGGER.error("On close statement", ex);
            }
        }
    }

    /* *********************** *
     * select utils            *
     * *********************** */

    @Override
    public Map<String, Object> executeSelectSingleRow(
            final String loggingName,
            final String messageFormat,
            final Connection connection,
            final String table,
            final Map<String, Object> context,
            final Parameter[] required,
            final Parameter[] optional) throws SQLException {
        // The quote string comes from the driver and wraps both the table name and every column
        // alias in the built SQL.
        final String sql =
                buildSelectSql(
                        connection.getMetaData().getIdentifierQuoteString(),
                        table,
                        context,
                        required,
                        optional);
        LOGGER.debug(sql);
        return executeSqlSelectSingleRow(loggingName, messageFormat, connection, sql, context, required, optional);
    }

    @Override
    public List<Map<String, Object>> executeSelectMultipleRow(
            final String loggingName,
            final String messageFormat,
            final Connection connection,
            final String table,
            final Map<String, Object> context,
            final Parameter[] required,
            final Parameter[] optional) throws SQLException {
        final String sql =
                buildSelectSql(
                        connection.getMetaData().getIdentifierQuoteString(),
                        table,
                        context,
                        required,
                        optional);
        LOGGER.debug(sql);
        return executeSqlSelectMultipleRow(loggingName, messageFormat, connection, sql, context, required, optional);
    }

    @Override
    public Object executeSelectValue(
            final String loggingName,
            final String messageFormat,
            final Connection connection,
            final String table,
            final Map<String, Object> context,
            final Parameter[] required,
            final Parameter[] optional) throws SQLException {
        final String sql =
                buildSelectSql(
                        connection.getMetaData().getIdentifierQuoteString(),
                        table,
                        context,
                        required,
                        optional);
        LOGGER.debug(sql);
        return executeSqlSelectValue(loggingName, messageFormat, connection, sql, context, required, optional);
    }

    /* *********************** *
     * update insert delete    *
     * *********************** */

    @Override
    public int executeUpdate(
            final Connection connection,
            final String table,
            final Map<String, Object> context,
            final Parameter[] required,
            final Parameter[] optional) throws SQLException {
        final String sql =
                buildUpdateSql(
                        connection.getMetaData().getIdentifierQuoteString(),
                        table,
                        context,
                        required,
                        optional);
        LOGGER.debug(sql);
        // With no optional value present there is nothing to set, and no row changes.
        if (sql == null) {
            return 0;
        }
        return executeSqlUpdate(connection, sql, context, required, optional);
    }

    @Override
    public int executeInsert(
            final Connection connection,
            final String table,
            final Map<String, Object> context,
            final Parameter[] required,
            final Parameter[] optional) throws SQLException {
        final String sql =
                buildInsertSql(
                        connection.getMetaData().getIdentifierQuoteString(),
                        table,
                        context,
                        required,
                        optional);
        LOGGER.debug(sql);
        return executeSqlInsert(connection, sql, context, required, optional);
    }

    @Override
    public int executeDelete(
            final Connection connection,
            final String table,
            final Map<String, Object> context,
            final Parameter[] required,
            final Parameter[] optional) throws SQLException {
        final String sql =
                buildDeleteSql(
                        connection.getMetaData().getIdentifierQuoteString(),
                        table,
                        context,
                        required,
                        optional);
        LOGGER.debug(sql);
        return executeSqlDelete(connection, sql, context, required, optional);
    }

    /**
     * Returns the string form of buildInsertSql0's builder.
     */
    public String buildInsertSql(
            final String quote,
            final String table,
            final Map<String, Object> context,
            final Parameter[] required,
            final Parameter[] optional) {
        return buildInsertSql0(quote, table, context, required, optional).toString();
    }

    /**
     * Subclasses decide the SQL for inserts whose generated key is read back by
     * executeInsertWithId.
     */
    public abstract String buildInsertWithIdSql(
            final String quote,
            final String table,
            final Map<String, Object> context,
            final Parameter[] required,
            final Parameter[] optional);

    /**
     * Example: table T, quote ", required id→ID and optional name→NAME present gives INSERT INTO
     * "T"("ID","NAME") VALUES(?,?). fields collects the column list and interrogations collects
     * the placeholders, and the two are joined at the end.
     */
    public StringBuilder buildInsertSql0(
            final String quote,
            final String table,
            final Map<String, Object> context,
            final Parameter[] required,
            final Parameter[] optional) {
        final StringBuilder fields = new StringBuilder();
        final StringBuilder interrogations = new StringBuilder();
        fields.append("INSERT INTO ").append(quote).append(table).append(quote).append('(');
        interrogations.append(") VALUES(");

        for (Parameter p : required) {
            final String cleanName = p.getName();
            final String realName = p.getAliasOf();
            // A required key missing from the context stops the build and returns null; a required
            // parameter always becomes a column when the build succeeds.
            if (!p.calculateContext(context).containsKey(cleanName)) {
                LOGGER.error("missing required: {}", cleanName);
                return null;
            }
            fields.append(quote).append(realName).append(quote).append(',');
            interrogations.append('?').append(',');
        } //for
        // An optional parameter becomes a column only when its key is in its calculated context.
        for (Parameter p : optional) {
            final String cleanName = p.getName();
            final String realName = p.getAliasOf();
            if (p.calculateContext(context).containsKey(cleanName)) {
                fields.append(quote).append(realName).append(quote).append(',');
                interrogations.append('?').append(',');
            }
        } //for
        // The last character is a comma only if at least one column was added; with no columns the
        // text ends in '(' and the build returns null.
        final int lastPosition = fields.length() - 1;
        if (fields.charAt(lastPosition) == ',') {
            fields.setLength(lastPosition);
            // Each column added one "?," pair, so dropping the last character removes the trailing
            // comma from the placeholder list.
            interrogations.setLength(interrogations.length() -1);
            return fields
                    .append(interrogations)
                    .append(')');
        } else {
            LOGGER.error("empty sentence ^{}^ & ^{}^", fields, interrogations);
            return null;
        }
    }

    /**
     * Example: required id→ID and optional name→NAME present gives UPDATE "T" SET "NAME"=? WHERE
     * "ID"=?. Required parameters only ever form WHERE conditions, and optional parameters only
     * ever form SET entries.
     */
    public String buildUpdateSql(
            final String quote,
            final String table,
            final Map<String, Object> context,
            final Parameter[] required,
            final Parameter[] optional) {
        final StringBuilder fields = new StringBuilder();
        final StringBuilder interrogations = new StringBuilder();
        fields.append("UPDATE ").append(quote).append(table).append(quote).append(" SET ");
        interrogations.append(" WHERE ");

        for (Parameter p : required) {
            final String cleanName = p.getName();
            final String realName = p.getAliasOf();
            // Unlike the insert and select builders, a missing required key here throws instead of
            // returning null.
            if (!p.calculateContext(context).containsKey(cleanName)) {
                LOGGER.error("Missing parameter: {}", cleanName);
                throw new IllegalArgumentException("Missing required parameter: ".concat(cleanName));
            }
            interrogations
                    .append(quote)
                    .append(realName)
                    .append(quote)
                    .append("=?")
                    .append(STR_AND);
        } //for
        // The text ends with " AND " only when at least one required parameter exists; otherwise
        // it is still " WHERE " and the method throws, so no UPDATE without a WHERE condition is
        // ever built.
        if (interrogations.toString().endsWith(STR_AND)) {
            interrogations.setLength(
                    interrogations.length() - STR_AND_LENGTH);

            for (Parameter p : optional) {
                final String cleanName = p.getName();
                final String realName = p.getAliasOf();
                if (p.calculateContext(context).containsKey(cleanName)) {
                    fields
                            .append(quote)
                            .append(realName)
                            .append(quote)
                            .append("=?,");
                }
            } //for
            // When no optional key is present, fields still ends with " SET ", so the method
            // returns null, which executeUpdate turns into 0 rows.
            final int lastPosition = fields.length() - 1;
            if (fields.charAt(lastPosition) == ',') {
                fields.setLength(lastPosition);
                // The SET list and the WHERE clause are joined with no separator because
                // interrogations already starts with " WHERE ".
                return fields.append(interrogations).toString();
            }
            LOGGER.warn("No data ^{}^ & ^{}^; required: {}, optional: {}",
                    fields,
                    interrogations);
            return null;
        }
        LOGGER.warn("No conditions in UPDATE");
        throw new IllegalStateException("No required parameters cofigured");
    }

    /**
     * Every optional alias becomes a selected column without any context check, while required
     * parameters become WHERE conditions. For example, optional name→NAME and required id→ID give
     * SELECT "NAME" FROM "T" WHERE "ID"=?.
     */
    public String buildSelectSql(
            final String quote,
            final String table,
            final Map<String, Object> context,
            final Parameter[] required,
            final Parameter[] optional) {
        final StringBuilder builder = new StringBuilder();

        /* DATA */
        builder.append("SELECT ");
        for (Parameter p : optional) {
            builder
                    .append(quote)
                    .append(p.getAliasOf())
                    .append(quote)
                    .append(',');
        } //for
        // With no optional parameters the text is "SELECT ", which ends in a space, so the method
        // logs "No parameters" and returns null.
        final int lastPosition = builder.length() - 1;
        if (builder.charAt(lastPosition) == ',') {
            builder.setLength(lastPosition);

            /* TABLE */
            builder.append(" FROM ").append(quote).append(table).append(quote);

            /* CONDITIONS */
            if (required.length == 0)
                return builder.toString();

            builder.append(" WHERE ");
            for (Parameter p : required) {
                final String cleanName = p.getName();
                final String realName = p.getAliasOf();
                // Every required key must be present in its calculated context; one missing key
                // makes the whole build return null.
                if (p.calculateContext(context).containsKey(cleanName)) {
                    builder
                            .append(quote)
                            .append(realName)
                            .append(quote)
                            .append("=?")
                            .append(STR_AND);
                } else {
                    LOGGER.warn("Invalid parameter: {}", cleanName);
                    return null;
                }
            } //for
            // This compares the last five characters with " AND " before cutting them off; they
            // match whenever at least one condition was appended.
            final int cutPosition = builder.length() - STR_AND_LENGTH;
            int i;
            for (i = 0; i < STR_AND_LENGTH; i++) {
                if (STR_AND.charAt(i) != builder.charAt(cutPosition + i))
                    break;
            } //for
            if (i == STR_AND_LENGTH)
                return builder.substring(0, cutPosition);
            else {
                LOGGER.warn("Size mismatch");
                return null;
            }
        }
        LOGGER.warn("No parameters");
        return null;
    }

    /**
     * Every required alias becomes a condition without any context check, and optional parameters
     * are not used.
     */
    public String buildDeleteSql(
            final String quote,
            final String table,
            final Map<String, Object> context,
            final Parameter[] required,
            final Parameter[] optional) {
        final StringBuilder builder = new StringBuilder();

        /* TABLE */
        builder
                .append("DELETE FROM ")
                .append(quote)
                .append(table)
                .append(quote);

        /* CONDITIONS */
        builder.append(" WHERE ");
        for (Parameter p : required) {
            builder
                    .append(quote)
                    .append(p.getAliasOf())
                    .append(quote)
                    .append("=?")
                    .append(STR_AND);
        } //for
        // With no required parameters the text ends in " WHERE ", whose last five characters "HERE
        // " differ from " AND " at index 0, so the method returns null instead of a DELETE with no
        // condition.
        final int cutPosition = builder.length() - STR_AND_LENGTH;
        int i;
        for (i = 0; i < STR_AND_LENGTH; i++) {
            if (STR_AND.charAt(i) != builder.charAt(cutPosition + i))
                break;
        } //for
        if (i == STR_AND_LENGTH)
            return builder.substring(0, cutPosition);
        else {
            LOGGER.warn("Size mismatch");
            return null;
        }
    }

    /**
     * Binds every required value to placeholders 1..n without checking whether its key exists, and
     * returns the values in placeholder order for use as MessageFormat arguments.
     */
    Object[] setSelectParameters(
            final Map<String, Object> context,
            final Parameter[] required,
            final PreparedStatement pstmt) throws SQLException {
        final Object[] data = new Object[required.length];

        int i = 0;
        for (Parameter p : required) {
            final Object value = p.calculateContext(context).get(p.getName());
            pstmt.setObject(i + 1, value);
            data[i] = value;
            i++;
        } //for
        return data;
    }

    /**
     * Columns are read by alias and kept under the parameter name, and the LinkedHashMap keeps the
     * optional parameter order.
     */
    Map<String, Object> extract(
            final Parameter[] optional,
            final ResultSet rs) throws SQLException {
        final Map<String, Object> row = new LinkedHashMap<>();
        for (Parameter p : optional) {
            final String name = p.getName();
            // Columns are read by label, so an alias absent from the result set makes the JDBC
            // call throw SQLException.
            final Object value = rs.getObject(p.getAliasOf());
            row.put(name, value);
        }
        return row;
    }

    /**
     * Writes "message(loggingName): failure" at WARN level to the outcome logger.
     */
    void logFailure(final String loggingName, final String message) {
        MESSAGE_LOGGER.warn("{}({}): failure", message, loggingName);
    }

    /**
     * Writes "message(loggingName): success" at INFO level to the outcome logger.
     */
    void logSuccess(final String loggingName, final String message) {
        MESSAGE_LOGGER.info("{}({}): success", message, loggingName);
    }

}
