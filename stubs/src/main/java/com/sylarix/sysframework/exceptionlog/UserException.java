package com.sylarix.sysframework.exceptionlog;

/** Stand-in for the web framework's business exception: level, number, place and text. */
public class UserException extends Exception {
    private final int errorLevel;
    private final int errorNo;
    private final String errorModule;
    private final String errorText;

    public UserException(int errorLevel, int errorNo, String errorModule, String errorText) {
        super(errorText);
        this.errorLevel = errorLevel;
        this.errorNo = errorNo;
        this.errorModule = errorModule;
        this.errorText = errorText;
    }
}
