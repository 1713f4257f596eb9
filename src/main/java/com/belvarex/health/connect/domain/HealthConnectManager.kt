package com.belvarex.health.connect.domain

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CANT_SAVE_STATE
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE

import timber.log.Timber

/**
 * Returns true unless the process is foreground, visible, a foreground service or cannot save
 * state.
 */
fun isAppBackgrounded(appProcessInfo: ActivityManager.RunningAppProcessInfo): Boolean {
    val isAppBackground: Boolean

    // Fills appProcessInfo in place, so its importance is read only after this call.
    ActivityManager.getMyMemoryState(appProcessInfo)

    // 4 = info priority
    val tree = Timber.tagged("Health Connect")
    if (tree.isLoggable(4, null)) {
        tree.rawLog(4, null, null, "Application Importance: ${appProcessInfo.importance}")
    }

    isAppBackground =
        when (appProcessInfo.importance) {
            // Any importance not listed, cached ones included, counts as background.
            IMPORTANCE_FOREGROUND,
            IMPORTANCE_FOREGROUND_SERVICE,
            IMPORTANCE_VISIBLE,
            IMPORTANCE_CANT_SAVE_STATE -> false

            else -> true
        }
    return isAppBackground
}
