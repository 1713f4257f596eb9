package com.belvarex.application

import android.os.Build

@Suppress("ConstPropertyName")
object Platform {
    /**
     * Fixed at false, so the session threshold in SessionIdAppCallbacks is always the 30-minute
     * value.
     */
    val isDebugBinary: Boolean = false

    val name: String = "Android"

    /**
     * The user-visible Android release version the app is running on, as a [String].
     */
    val version: String = Build.VERSION.RELEASE
}
