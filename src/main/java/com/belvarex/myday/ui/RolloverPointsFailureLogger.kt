/*
 * Logs a failed rollover points snackbar lookup as an error tagged with the fragment class name,
 * when error logging is enabled.
 */
package com.belvarex.myday.ui

import android.util.Log
import timber.log.Timber

internal fun logRolloverPointsFailure(throwable: Throwable) {
    val tree = Timber.tagged(MyDayMoleFoodFragment::class.java.name)
    if (tree.isLoggable(Log.ERROR, null)) {
        tree.rawLog(Log.ERROR, null, throwable, "Failed get rollover points snackbar")
    }
}
