package com.dorderia.errors;

/**
 * Exception class for handling all the errors
 *
 */
public class MktoException extends Throwable {

    private String mErrorType;
    private int mErrorCode;

    /**
     * Serialization code of the class
     */
    private static final long serialVersionUID = 1L;

    /**
     * Leaves the error type null, so callers of getErrorType must handle null.
     */
    public MktoException(String message) {
        super(message);
        mErrorCode = 0;
    }

    public MktoException(String message, int code) {
        super(message);
        mErrorCode = code;
    }

    /**
     * The second argument becomes the error type returned by getErrorType, not part of the
     * message.
     */
    public MktoException(String message, String string, int code) {
        super(message);
        mErrorType = string;
        mErrorCode = code;
    }

    /**
     * Get the Error code for the exception
     *
     * @return - errocode
     */
    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * Get the error type
     *
     * @return error type
     */
    public String getErrorType() {
        return mErrorType;
    }
}
