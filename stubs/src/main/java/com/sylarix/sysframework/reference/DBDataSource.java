package com.sylarix.sysframework.reference;

/**
 * Stand-in for the framework's data-source descriptor: its name and the character sets that the
 * caller gives. The connection itself comes from the settings under the same name.
 */
public class DBDataSource {
    private final String name;

    public DBDataSource(String name, String jndiName, String dbCharset, String appCharset, boolean convertIn,
                        String dbCharset2, String appCharset2, boolean convertOut) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
