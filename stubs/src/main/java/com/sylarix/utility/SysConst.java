package com.sylarix.utility;

import com.sylarix.utility.error.UserException;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the framework's system constants: the program's settings. They are read from
 * sylarix.properties on the classpath, or from the file that a batch program hands to init.
 */
public class SysConst {
    private static Properties properties;

    public static synchronized String getProperty(String name) throws UserException {
        if (properties == null) {
            Properties loaded = new Properties();
            try (InputStream in = SysConst.class.getResourceAsStream("/sylarix.properties")) {
                if (in != null) {
                    loaded.load(in);
                }
            } catch (Exception e) {
                throw new IllegalStateException("sylarix.properties: " + e.getMessage(), e);
            }
            properties = loaded;
        }
        return properties.getProperty(name);
    }

    /** Loads the settings from a file; the flag is kept for the callers' signature. */
    public static synchronized void init(String fileName, boolean reload) throws Exception {
        Properties loaded = new Properties();
        try (InputStream in = new FileInputStream(fileName)) {
            loaded.load(in);
        }
        properties = loaded;
    }
}
