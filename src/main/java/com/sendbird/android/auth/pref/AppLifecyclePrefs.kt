/*
 * Supplies the app lifecycle SharedPreferences to the BasePrefs accessors and opens the file on a
 * background executor, so init returns at once. Until that task runs, getPreferences yields null,
 * so reads return null and writes are dropped.
 */
package com.sendbird.android.auth.pref

import android.content.Context
import android.content.SharedPreferences
import com.sendbird.android.auth.internal.utils.NamedExecutors
import com.sendbird.android.auth.internal.utils.submitOnce

internal object AppLifecyclePrefs : BasePrefs {

    val PREFERENCE_FILE_NAME: String
        get() = "com.sendbird.sdk.messaging.app_lifecycle_preference"

    private var pref: SharedPreferences? = null

    @Synchronized
    override fun getPreferences(): SharedPreferences? {
        return pref
    }

    @Synchronized
    fun init(context: Context): Boolean {
        if (this.pref != null) {
            // Already initialized
            return true
        }

        // The task locks the same object monitor as init and getPreferences, so pref is set under
        // that one lock; init still reports true before the task has run.
        NamedExecutors.submitOnce("alcp_init") {
            synchronized(this@AppLifecyclePrefs) {
                pref = context.applicationContext
                    .getSharedPreferences(
                        PREFERENCE_FILE_NAME,
                        Context.MODE_PRIVATE
                    )
            }
        }
        return true
    }

    /**
     * Copies three keys only when the local cache prefs hold them; the puts do nothing if this
     * store is not opened yet.
     */
    fun migrateFromLocalCachePrefs(localCachePrefs: BasePrefs) {
        localCachePrefs.getString("KEY_CURRENT_APPID")?.let {
            putString("KEY_CURRENT_APPID", it)
        }
        localCachePrefs.getBoolean("KEY_SQLCIPHER_ENABLED")?.let {
            putBoolean("KEY_SQLCIPHER_ENABLED", it)
        }
        localCachePrefs.getString("KEY_CURRENT_API_HOST")?.let {
            putString("KEY_CURRENT_API_HOST", it)
        }
    }
}
