/*
 * Pairs a numeric error code with a message; AdWorker builds one with the show guard's limit as
 * the code when a show is stopped.
 */
package com.telmeno.core.adcore.core.bean;

/** An error code and its message. */
public class ErrorInfo {
    private int code;
    private String message;

    /**
     * Leaves the code at 0 and the message null, for filling through the setters.
     */
    public ErrorInfo() {
    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Gives for example "3 show limited"; a null message prints as "null".
        return code + " " + message;
    }
}
