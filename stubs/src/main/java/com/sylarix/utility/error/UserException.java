package com.sylarix.utility.error;

/**
 * Stand-in for the framework's business exception: an error level, an error number, the place
 * that raised it and an optional text for the user.
 */
public class UserException extends Exception {
    private final int errorLevel;
    private final int errorNo;
    private final String errorModule;
    private final String errorText;

    public UserException(int errorLevel, int errorNo, String errorModule) {
        this(errorLevel, errorNo, errorModule, "");
    }

    public UserException(int errorLevel, int errorNo, String errorModule, String errorText) {
        super(errorModule + " (" + errorNo + ") " + (errorText == null ? "" : errorText));
        this.errorLevel = errorLevel;
        this.errorNo = errorNo;
        this.errorModule = errorModule;
        this.errorText = errorText == null ? "" : errorText;
    }

    /** With a detail such as the condition that failed, added to the text. */
    public UserException(int errorLevel, int errorNo, String errorModule, String errorText, String detail) {
        this(errorLevel, errorNo, errorModule, errorText + " " + detail);
    }

    public String getErrorMessage() {
        return errorText.length() > 0 ? errorText : getMessage();
    }
}
