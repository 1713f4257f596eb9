package com.renmelia.etpushsdk;

import android.support.annotation.NonNull;

import com.renmelia.etpushsdk.util.SdkLogger;

/**
 * An exception class for exceptions thrown by the ET Push SDK.
 */
public class ETException extends java.lang.Exception
{

    /**
     * Exception error codes. See {@link #getCode getCode}
     */
    public static final int EXCEPTION = 0; // exception thrown
    /**
     * Exception error codes. See {@link #getCode getCode}
     */
    public static final int CONFIGURE_SDK_INITIALIZE_EXCEPTION = 1; // exception thrown
    /**
     * Exception error codes. See {@link #getCode getCode}
     */
    public static final int CONFIGURE_SDK_INITIALIZE_ENCRYPTION_FAILURE = 2;
    /**
     * Exception error codes. See {@link #getCode getCode}
     */
    public static final int CONFIGURE_SDK_INITIALIZE_ENCRYPTION_OPTOUT_FAILURE = 3;
   
    /**
     * Exception error codes. See {@link #getCode getCode}
     */
    public static final int PERMISSION_NOT_GRANTED = 10;

    /** Exception error codes. See {@link #getCode getCode} */
    @Deprecated
    public static final int RAF_INITIALIZE_EXCEPTION = CONFIGURE_SDK_INITIALIZE_EXCEPTION;

    /** Exception error codes. See {@link #getCode getCode} */
    @Deprecated
    public static final int RAF_INITIALIZE_ENCRYPTION_FAILURE = CONFIGURE_SDK_INITIALIZE_ENCRYPTION_FAILURE;
    /** Exception error codes. See {@link #getCode getCode} */
    @Deprecated
    public static final int RAF_INITIALIZE_ENCRYPTION_OPTOUT_FAILURE = CONFIGURE_SDK_INITIALIZE_ENCRYPTION_OPTOUT_FAILURE;





    /** Serial version uid. */
    private static final long serialVersionUID = 1L;

    /** Code for the exception. */
    private Integer mErrorCode;

    /**
     * Constructor for ETException class.
     */
    public ETException()
    {
        // Codes default to EXCEPTION (0) whenever no code is given, so callers can tell
        // "unspecified" apart from the configure-SDK codes 1 to 3 and PERMISSION_NOT_GRANTED (10).
        mErrorCode = EXCEPTION;
    }

    /**
     * Constructor for ETException class.
     *
     * @param code Integer error code. See {@link #getCode getCode}
     */
    public ETException(int code)
    {
        // No super call, so the message and cause are null; only the code carries information.
        mErrorCode = code;
    }

    /**
     * Constructor for ETException class.
     *
     * @param message Error message to display.
     * @param cause Throwable that caused the exception.
     */
    public ETException(String message, Throwable cause)
    {
        super(message, cause);
        mErrorCode = EXCEPTION;
    }

    /**
     * Constructor for ETException class.
     *
     * @param message Error message to display.
     * @param code Integer error code. See {@link #getCode getCode}
     * @param cause Throwable that caused the exception.
     */
    public ETException(String message, int code, Throwable cause)
    {
        super(message, cause);
        // The code is stored unchecked; any int is accepted, including values outside the declared
        // constants.
        mErrorCode = code;
    }

    /**
     * Constructor for ETException class.
     *
     * @param message Error message to display.
     */
    public ETException(String message)
    {
        super(message);
        mErrorCode = EXCEPTION;
    }

    /**
     * Constructor for ETException class
     *
     * @param message Error message to display
     * @param outputToLog whether the message is also written to the log
     * @param tag The tag in the logging system to filter to
     */
    public ETException(@NonNull String message, boolean outputToLog, @NonNull String tag) {
        super(message);

        if (outputToLog) {
            // Logging happens during construction, so the message is written even if the exception
            // is never thrown or is caught silently.
            SdkLogger.log(tag, message);
        }

        mErrorCode = EXCEPTION;
    }

    /**
     * Constructor for ETException class.
     *
     * @param message Error message to display.
     * @param code Integer error code. See {@link #getCode getCode}
     */
    public ETException(String message, int code)
    {
        super(message);
        mErrorCode = code;
    }

    /**
     * Constructor for ETException class.
     *
     * @param cause Throwable that caused the exception.
     */
    public ETException(Throwable cause)
    {
        // Throwable's cause constructor sets the message to the cause's toString(), or null if the
        // cause is null.
        super(cause);
        mErrorCode = EXCEPTION;
    }

    /**
     * Constructor for ETException class.
     *
     * @param code Integer error code. See {@link #getCode getCode}
     * @param cause Throwable that caused the exception.
     */
    public ETException(int code, Throwable cause)
    {
        // As with the single-cause constructor, the message comes from the cause, while the code
        // is kept as given.
        super(cause);
        mErrorCode = code;
    }

    /**
     * Gets exception code.
     *
     * @return Integer error code.
     */
    public int getCode()
    {
        // Auto-unboxes mErrorCode; every constructor assigns it, so it is never null here.
        return mErrorCode;
    }
}
