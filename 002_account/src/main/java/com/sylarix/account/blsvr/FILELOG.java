/*
 * Appends text to two log files, a program log and an exception log, whose paths are held in
 * static fields set by init. Each write opens the file in append mode, writes and closes it, so no
 * file stays open between calls. Every write runs inside a method synchronized on the class. The
 * print, println and printException methods need init to have run first. writeFile skips init and
 * writes to any path it is given.
 */
package com.sylarix.account.blsvr;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

/**
 * <p>Title:本类生成日志文件 </p>
 */
class FILELOG 
{
    private static String LINE_SEPARATOR = System.getProperty("line.separator");
    private static String syslogFile = null; // 程序日志文件
    private static String exceptionFile = null; // 异常日志文件

    /**
     * 指定程序日志和异常日志的文件名。如果文件不存在，则创建之；如果文件已经存在，则打开文件准备写入。
     * @param iSyslogFile String
     * @param iExceptionFile String
     * @throws Exception
     */
    protected static synchronized void init(String iSyslogFile, String iExceptionFile)
            throws Exception
    {
        // Opening each path in append mode and closing it again creates a missing file, or throws
        // if the path cannot be written. Both fields are set only after both opens succeed, so a
        // failure keeps the earlier paths.
        try
        {
            FileWriter in;
            in = new FileWriter(iSyslogFile, true);
            in.close();

            in = new FileWriter(iExceptionFile, true);
            in.close();

            // 修改程序日志和异常日志的文件名变量
            syslogFile = iSyslogFile;
            exceptionFile = iExceptionFile;
        }
        catch(Exception ex)
        {
            throw ex;
        }
    }

    public synchronized static void writeFile(String iFileName, String iValue)
            throws IOException
    {
        // Unlike print, an IOException here reaches the caller.
        try
        {
            FileWriter in;
            in = new FileWriter(iFileName, true);
            in.write(iValue);
            in.close();
        }
        catch(IOException exception)
        {
            throw exception;
        }
    }

    private static synchronized int print(String iValue)
    {
        // Returns 0 on success and -1 if init has not run or the write fails. The IOException is
        // printed to standard error and not thrown.
        if(syslogFile == null)
        {
            System.out.println(
                    "***** Please set syslogFile before write syslog! *****");
            return -1;
        }
        try
        {
            FileWriter in;
            in = new FileWriter(syslogFile, true);
            in.write(iValue);
            in.close();
        }
        catch(IOException exception)
        {
            exception.printStackTrace();
            return -1;
        }
        return 0;

    }

    public static int print(Object iObject)
    {
        // A null argument throws NullPointerException from toString.
        return print(iObject.toString());

    }

    public static int println(String iValue)
    {
        return print(iValue + LINE_SEPARATOR);
    }

    public static int println(Object iObject)
    {
        return print(iObject.toString() + LINE_SEPARATOR);
    }

    private static synchronized int printException(String iValue)
    {
        // Each entry is a bracketed Date.toString timestamp on its own line, followed by the value
        // and a line separator.
        String strFILELOG = "[" + new Date() + "]" + LINE_SEPARATOR +
                            iValue + LINE_SEPARATOR;
        if(exceptionFile == null)
        {
            System.out.println(
                    "***** Please set exceptionFile before write exception log! *****");
            return -1;
        }
        try
        {
            FileWriter in;
            in = new FileWriter(exceptionFile, true);
            in.write(strFILELOG);
            in.close();
        }
        catch(IOException exception)
        {
            exception.printStackTrace();
            return -1;
        }
        return 0;
    }

    public static int printException(Object iObject)
    {
        return printException(iObject.toString());
    }

    public static int printException(Exception e)
    {
        // An Exception argument picks this overload over the Object one, so the entry holds the
        // full stack trace instead of only toString.
        StringWriter out = new StringWriter();
        e.printStackTrace(new PrintWriter(out));
        return printException(out.toString());
    }
}
