/*
 * Turns a database name into a DatabaseBridge by reading "<name>.json" through a resource locator
 * built from the DIRECTORY_DATABASE setting. The JSON's "vendor" entry picks the MySQL or HSQLDB
 * interface, and its "properties" object configures a Hikari connection pool. get drives the flow:
 * readConfiguration parses the file into a map, then datasource builds the pool from it. Each call
 * creates a new pool, and nothing is cached between calls.
 */
package net.sf.lanrania.util.config.database.spi;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import net.sf.lanrania.util.config.database.DatabaseBridge;
import net.sf.lanrania.util.config.database.DatabaseConfigurationLoader;
import net.sf.lanrania.util.resource.ResourceLocator;
import net.sf.lanrania.util.resource.impl.ResourceLocators;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Loads database definitions from `.json` files.
 * 
 */
public class DatabaseBridgeLoaderSpi implements DatabaseConfigurationLoader, DatabaseBridgeLoader {

   private static final Logger LOGGER = LogManager.getLogger(DatabaseBridgeLoaderSpi.class);

   private static final String DIRECTORY = "DIRECTORY_DATABASE";

   private static final ObjectMapper MAPPER = new ObjectMapper();

   private final ResourceLocator locator;

   public DatabaseBridgeLoaderSpi() {
      // The locator is fixed at construction, so every later lookup resolves files against the
      // same setting.
      locator = ResourceLocators.fromSetting(DIRECTORY, DatabaseBridgeLoaderSpi.class);
   }

   @Override
   public DatabaseBridge get(String name) {
      String file = name.concat(".json");
      LOGGER.debug("trying to load {}", file);
      try {
         Map<String, Object> configuration = readConfiguration(file);
         String vendor = (String) configuration.get("vendor");
         // Vendor matching ignores case, so "MySQL" and "mysql" both work; a missing vendor is
         // null and falls through to the exception below.
         if ("mysql".equalsIgnoreCase(vendor)) {
            return new DatabaseBridge(new DatabaseInterfaceMysql(), //
                  datasource(name, configuration));
         } else if ("hsqldb".equalsIgnoreCase(vendor)) {
            return new DatabaseBridge(new DatabaseInterfaceHsqldb(), //
                  datasource(name, configuration));
         }
         throw new IllegalArgumentException(vendor);
      } catch (IOException e) {
         LOGGER.error("on opening resource", e);
         throw new IllegalStateException(e);
      }
   }

   DataSource datasource(String name, Map<String, Object> configuration) {
      Properties properties = new Properties();
      // Each entry of the JSON "properties" object becomes a HikariConfig property, such as
      // "jdbcUrl" or "username".
      properties.putAll((Map) configuration.get("properties"));
      HikariDataSource ds = new HikariDataSource(new HikariConfig(properties));
      LOGGER.info("Succesful load of {}", name);
      return ds;
   }

   Map<String, Object> readConfiguration(String file) throws IOException {
      InputStream inputStream = locator.open(file);
      // A null stream means the locator found no file; this surfaces as
      // UnsupportedOperationException, which get does not catch.
      if (inputStream == null) {
         LOGGER.warn("no configuration for {}", file);
         throw new UnsupportedOperationException();
      }
      try {
         return MAPPER.readValue(new InputStreamReader(inputStream, StandardCharsets.UTF_8), Map.class);
      } catch (IOException e) {
         throw new IllegalStateException(e);
      } finally {
         try {
            inputStream.close();
         } catch (IOException e) {
            LOGGER.error("on closing resource", e);
         }
      }
   }

}
