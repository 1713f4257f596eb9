/*
 * Holds the local-cache SharedPreferences file, which is loaded on a background task, and offers
 * two cleanup operations over it. init schedules the load, and until that task has run
 * getPreferences yields null. The getter, init and the task all lock this object, so the field is
 * only read or assigned under one monitor. clearAllLocalCachePrefs wipes every key except the
 * changelog base timestamp, while removeChannelSyncData drops only the channel sync tokens,
 * completion flags and synced URL lists.
 */
package com.sendbird.android.auth.pref

import android.content.Context
import android.content.SharedPreferences
import com.sendbird.android.auth.internal.utils.NamedExecutors
import com.sendbird.android.auth.internal.utils.submitOnce

internal object LocalCachePrefs : BasePrefs {
    private lateinit var pref: SharedPreferences
    val PREFERENCE_FILE_NAME: String
        get() = "com.sendbird.sdk.messaging.local_cache_preference"

    // null until the background init has loaded the shared preferences
    @Synchronized
    override fun getPreferences(): SharedPreferences? = if (::pref.isInitialized) pref else null

    @Synchronized
    fun init(context: Context): Boolean {
        if (::pref.isInitialized) return true

        NamedExecutors.submitOnce("lcp_init") {
            synchronized(LocalCachePrefs) {
                pref = context.applicationContext.getSharedPreferences(
                    PREFERENCE_FILE_NAME,
                    Context.MODE_PRIVATE
                )
            }
        }

        return true
    }

    fun clearAllLocalCachePrefs() {
        // Read before clearAll and written back after it so the changelog baseline survives the
        // wipe; if the key was absent the null skips the restore.
        val changelogBaseTimestamp = getLong("KEY_CHANGELOG_BASE_TS")
        clearAll()
        changelogBaseTimestamp?.let { putLong("KEY_CHANGELOG_BASE_TS", it) }
    }

    fun removeChannelSyncData() {
        remove("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_LASTMESSAGE_V2")
        remove("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_CHRONOLOGICAL_V2")
        remove("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_ALPHABETICAL_V2")
        remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_LASTMESSAGE")
        remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_CHRONOLOGICAL")
        remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_ALPHABETICAL")
        remove("KEY_CHANNEL_SYNC_COMPLETE")
        remove("KEY_FASTEST_COMPLETED_ORDER")

        remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN")
        remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TS")
        remove("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")
        remove("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")
        remove("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")
    }
}
