/*
 * Contract for running SQL through a caller-supplied Connection, in two families of methods,
 * executeSql and execute, with matching signatures. Neither family opens or holds a connection
 * itself; every call gets it as an argument. Select methods take a namespace and sqlId plus the
 * SQL text, a name-to-value map and two Parameter arrays, and differ only in the shape they
 * return. Update, insert and delete methods omit namespace and sqlId and return an int. Every
 * method except getVendor declares SQLException.
 */
package net.sf.lanrania.util.config.database;

import java.math.BigInteger;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import net.sf.lanrania.util.parameter.Parameter;

public interface DatabaseInterface {

    /**
     * Returns a vendor name; it takes no arguments and declares no exception.
     */
    public String getVendor();

    /**
     * Returns a single row as one Map keyed by String.
     */
    public Map<String, Object> executeSqlSelectSingleRow(String namespace, String sqlId,
                                                         Connection connection, String sql,
                                                         Map<String, Object> params,
                                                         Parameter[] nParams,
                                                         Parameter[] outputParameters) throws SQLException;

    /**
     * Same arguments as the single-row variant, but returns a List of such maps.
     */
    public List<Map<String, Object>> executeSqlSelectMultipleRow(String namespace, String sqlId,
                                                                 Connection connection, String sql,
                                                                 Map<String, Object> params,
                                                                 Parameter[] nParams,
                                                                 Parameter[] outputParameters) throws SQLException;

    /**
     * Returns one Object instead of a row map.
     */
    public Object executeSqlSelectValue(String namespace, String sqlId,
                                        Connection connection, String sql,
                                        Map<String, Object> params,
                                        Parameter[] nParams,
                                        Parameter[] outputParameters) throws SQLException;

    /**
     * Returns a List of plain Objects rather than row maps; the execute family has no counterpart
     * to this method.
     */
    public List<Object> executeSqlSelectList(String namespace, String sqlId,
                                        Connection connection, String sql,
                                        Map<String, Object> params,
                                        Parameter[] nParams,
                                        Parameter[] outputParameters) throws SQLException;

    /**
     * Update, insert and delete share this shorter argument list with no namespace or sqlId.
     */
    public int executeSqlUpdate(Connection connection, String sql, Map<String, Object> params,
                                Parameter[] nParams, Parameter[] outputParameters
    ) throws SQLException;

    public int executeSqlInsert(Connection connection, String sql, Map<String, Object> params,
                                Parameter[] nParams, Parameter[] outputParameters
    ) throws SQLException;

    public int executeSqlDelete(Connection connection, String sql, Map<String, Object> params,
                                Parameter[] nParams, Parameter[] outputParameters
    ) throws SQLException;

    /**
     * Adds an array of generated key names to the insert arguments and returns a BigInteger
     * instead of an int.
     */
    public BigInteger executeSqlInsertWithId(Connection connection, String sql, Map<String, Object> params,
                                             Parameter[] nParams, Parameter[] outputParameters, String[] generatedKeyNames) throws SQLException;

    /**
     * Start of the second family, which repeats the executeSql signatures under names without the
     * Sql part.
     */
    public Map<String, Object> executeSelectSingleRow(String namespace, String sqlId,
                                                      Connection connection, String sql,
                                                      Map<String, Object> params,
                                                      Parameter[] nParams,
                                                      Parameter[] outputParameters) throws SQLException;

    public List<Map<String, Object>> executeSelectMultipleRow(String namespace, String sqlId,
                                                              Connection connection, String sql,
                                                              Map<String, Object> params,
                                                              Parameter[] nParams,
                                                              Parameter[] outputParameters) throws SQLException;

    /**
     * Mirrors executeSqlSelectValue, returning one Object.
     */
    public Object executeSelectValue(String namespace, String sqlId,
                                     Connection connection, String sql,
                                     Map<String, Object> params,
                                     Parameter[] nParams,
                                     Parameter[] outputParameters) throws SQLException;


    /**
     * Same argument list as executeSqlUpdate, again without namespace or sqlId.
     */
    public int executeUpdate(Connection connection, String sql, Map<String, Object> params,
                             Parameter[] nParams, Parameter[] outputParameters
    ) throws SQLException;

    public int executeInsert(Connection connection, String sql, Map<String, Object> params,
                             Parameter[] nParams, Parameter[] outputParameters
    ) throws SQLException;

    public int executeDelete(Connection connection, String sql, Map<String, Object> params,
                             Parameter[] nParams, Parameter[] outputParameters
    ) throws SQLException;

    /**
     * Mirrors executeSqlInsertWithId, taking the generated key names and returning a BigInteger.
     */
    public BigInteger executeInsertWithId(Connection connection, String sql, Map<String, Object> params,
                                          Parameter[] nParams, Parameter[] outputParameters, String[] generatedKeyNames) throws SQLException;

}
