/*
 * Logs any uncaught throwable with its stack trace and takes no further action.
 */
package com.belvarex.mobile.exception;

import android.util.Log;

public class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {

    public void uncaughtException(Thread t, Throwable e) {
        Log.e("DefaultExceptionHandler", "not Killing application", e);
    }

}
