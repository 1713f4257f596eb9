package com.belvarex.community.util;

import java.io.IOException;

import okhttp3.ResponseBody;

import timber.log.Timber;

/**
 * Static logging helpers that swallow their own failures so error paths never throw.
 */
public class ErrorLog {

    /**
     * Logs an error
     *
     * @param methodName The method which had the issue
     * @param error the error response body
     */
    public static void Log(String methodName, ResponseBody error) {
        // A null body is silently ignored.
        if (error != null) {
            try {
                // The body string is passed as the message and methodName as a format argument;
                // reading it consumes the body.
                Timber.e(error.string(), methodName);
            } catch (RuntimeException runtimeException) {
                Timber.e(runtimeException, methodName);
            } catch (IOException ioex) {
                Timber.e(ioex, methodName);
            } catch (Exception ex) {
                Timber.e(ex, methodName);
            }
        }
    }

    /**
     * Logs an error
     *
     * @param methodName The method which had the issue
     * @param error the error; ignored if it has no message
     */
    public static void Log(String methodName, Throwable error) {
        // Errors without a message are dropped entirely, including such OutOfMemoryErrors from
        // rotateBitmap.
        if (error != null && error.getMessage() != null) {
            Timber.e(error, methodName);
        }
    }

    /** Logs a debug message, [format] with its [args]. */
    public static void LogDebug(String format, Object... args) {
        Timber.d(format, args);
    }

    /** Logs an info message. */
    public static void LogInfo(String message) {
        Timber.i(message);
    }
}
