package com.sylarix.utility.log;

import java.io.FileWriter;
import java.io.PrintWriter;

/** Stand-in for the framework's text log: lines appended to the file that init names. */
public class Log {
    private static PrintWriter writer;

    public static synchronized void init(String fileName, String errorFileName, boolean append) throws Exception {
        if (writer != null) {
            writer.close();
        }
        writer = new PrintWriter(new FileWriter(fileName, append), true);
    }

    public static synchronized void print(String text) {
        if (writer != null) {
            writer.print(text);
            writer.flush();
        }
    }

    public static synchronized void println(String text) {
        if (writer != null) {
            writer.println(text);
        }
    }
}
