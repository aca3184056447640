/*
 * Rewrites the configuration that SysConst serves for tests: fresh redirects database URLs to a
 * new in-memory H2 database, setting changes one key, and execute runs SQL on the configured data
 * source. Call fresh first, since setting and execute rely on what it put into SysConst.
 */
package com.sylarix;

import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.UUID;

/** Points the program's settings at a fresh in-memory H2 database (Oracle mode) for one test. */
public class TestDatabase {
    public static void fresh() throws Exception {
        Properties properties = new Properties();
        try (InputStream in = TestDatabase.class.getResourceAsStream("/sylarix.properties")) {
            properties.load(in);
        }
        // The random UUID gives every call its own database, and DB_CLOSE_DELAY=-1 keeps it alive
        // after the last connection closes so later pools see the same rows.
        String url = "jdbc:h2:mem:" + UUID.randomUUID() + ";MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;DB_CLOSE_DELAY=-1";
        for (Enumeration names = properties.propertyNames(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            // Only keys ending in .url or DB_URL are redirected; other settings keep the file's
            // values.
            if (name.endsWith(".url") || name.endsWith("DB_URL")) {
                properties.setProperty(name, url);
            }
        }
        use(properties);
    }

    /** Keeps the settings of the fresh database and sets one of them. */
    public static void setting(String name, String value) throws Exception {
        Properties properties = new Properties();
        try (InputStream in = TestDatabase.class.getResourceAsStream("/sylarix.properties")) {
            properties.load(in);
        }
        for (Enumeration names = properties.propertyNames(); names.hasMoreElements();) {
            String key = (String) names.nextElement();
            // Takes each key's live value from SysConst, so the H2 URL set by fresh survives this
            // rewrite.
            properties.setProperty(key, SysConst.getProperty(key));
        }
        properties.setProperty(name, value);
        use(properties);
    }

    private static void use(Properties properties) throws Exception {
        File file = File.createTempFile("sylarix", ".properties");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        }
        // SysConst.init reads settings from a path, hence the temporary file, which is removed
        // when the JVM exits.
        SysConst.init(file.getPath(), false);
    }

    /** Runs statements (the test's own rows) on the program's data source. */
    public static void execute(String... statements) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            for (int i = 0; i < statements.length; i++) {
                dbpool.executeUpdate(statements[i]);
            }
        } finally {
            dbpool.close();
        }
    }
}
