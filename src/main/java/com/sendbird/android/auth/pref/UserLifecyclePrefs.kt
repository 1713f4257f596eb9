/*
 * Loads the user-lifecycle SharedPreferences file on a background task and exposes it through
 * getPreferences, which returns null until that task has run. It uses the same locking as the
 * local-cache prefs: init and getPreferences synchronize on this object, and the task assigns the
 * field inside that same lock.
 */
package com.sendbird.android.auth.pref

import android.content.Context
import android.content.SharedPreferences
import com.sendbird.android.auth.internal.utils.NamedExecutors
import com.sendbird.android.auth.internal.utils.submitOnce

internal object UserLifecyclePrefs : BasePrefs {
    private lateinit var pref: SharedPreferences
    val PREFERENCE_FILE_NAME: String
        get() = "com.sendbird.sdk.messaging.user_lifecycle_preference"

    // null until the background init has loaded the shared preferences
    @Synchronized
    override fun getPreferences(): SharedPreferences? = if (::pref.isInitialized) pref else null

    @Synchronized
    fun init(context: Context): Boolean {
        if (::pref.isInitialized) return true

        NamedExecutors.submitOnce("ulcp_init") {
            synchronized(UserLifecyclePrefs) {
                pref = context.applicationContext.getSharedPreferences(
                    PREFERENCE_FILE_NAME,
                    Context.MODE_PRIVATE
                )
            }
        }

        return true
    }
}
