package com.renmelia.etpushsdk;

import android.support.annotation.Nullable;

/**
 * A listener interface to receive SDK log messages.
 */
public interface ETLogListener {
    /**
     * Receive a log message from the SDK.
     *
     * @param level log level
     * @param tag category of the log entry
     * @param message log message
     * @param throwable optional Throwable, null if not present
     */
    public void out(int level, String tag, String message, @Nullable Throwable throwable);
}
