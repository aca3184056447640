package com.sylarix.sysframework.web.model;

/**
 * Stand-in for the web framework's command: a page builds one and runs executeCommand, which
 * loads its facade through myClassLoader.
 */
public abstract class BaseCommand {
    protected ClassLoader myClassLoader = getClass().getClassLoader();

    public abstract Object executeCommand() throws Exception;
}
