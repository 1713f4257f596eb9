/*
 * Reads and writes one user's connect settings in a private SharedPreferences file whose name ends
 * with the stored user's uuid, or "0" when no user or uuid is available. Each property looks up
 * its key from a string resource through the Pref enum on every access, and falls back to a
 * default when the key is absent. Enum settings are saved by constant name and parsed back with
 * valueOf, while numeric settings are saved as longs. Writes use apply(), so the disk write is
 * queued rather than finished before the setter returns.
 */
package com.belvarex.community.common.settings.prefs

import android.content.Context
import android.content.SharedPreferences

import com.belvarex.community.R
import com.belvarex.community.connect.profile.store.CommunityUserStore
import com.belvarex.community.preference.settings.PrivacyOption

import java.util.concurrent.TimeUnit

/**
 * It holds the user connect preferences
 */
class ConnectSettingsPreferences(private val context: Context) {

    private val settings: SharedPreferences

    /**
     * The file is chosen once here, so an instance stays bound to the user stored at construction,
     * and a different user needs a new instance.
     */
    init {
        val communityUserStore = CommunityUserStore(context)
        val connectUserId = communityUserStore.readUser()?.uuid
        val settingsName = "ConnectSettingsPreferences" + (connectUserId ?: "0")

        settings = context.getSharedPreferences(settingsName, Context.MODE_PRIVATE)
    }

    var privacyOption: PrivacyOption
        get() {
            val value = settings.getString(getPreferenceName(Pref.CONNECT_PRIVACY), PrivacyOption.PUBLIC.name)
            // A stored string that is not a constant name makes valueOf throw
            // IllegalArgumentException; a missing key yields PUBLIC.
            return PrivacyOption.valueOf(value ?: PrivacyOption.PUBLIC.name)
        }
        set(value) {
            settings.edit().putString(getPreferenceName(Pref.CONNECT_PRIVACY), value.name).apply()
        }

    var autoPlayOption: AutoPlayOption
        get() {
            val value = settings.getString(getPreferenceName(Pref.CONNECT_VIDEO_AUTOPLAY), AutoPlayOption.ON.name)
            return AutoPlayOption.valueOf(value ?: AutoPlayOption.ON.name)
        }
        set(value) {
            settings.edit().putString(getPreferenceName(Pref.CONNECT_VIDEO_AUTOPLAY), value.name).apply()
        }

    val isAutoPlayEnabled: Boolean get() = autoPlayOption == AutoPlayOption.ON

    val cameraFlashMode: String
        get() = settings.getString(getPreferenceName(Pref.CONNECT_FLASH_MODE), "auto") ?: "auto"

    // Default video length limit is 15 seconds
    var ugcMaxVideoLength: Long
        get() = settings.getLong(getPreferenceName(Pref.CONNECT_UGC_MAX_VIDEO_LENGTH), 15)
        set(value) {
            settings.edit().putLong(getPreferenceName(Pref.CONNECT_UGC_MAX_VIDEO_LENGTH), value).apply()
        }

    // Stored in seconds, returned in milliseconds
    var ugcEncodingStatusInterval: Long
        get() {
            // With nothing stored, 2 seconds converts to 2000 ms.
            val seconds = settings.getLong(getPreferenceName(Pref.CONNECT_UGC_ENCODING_PING_INTERVAL), 2)
            return TimeUnit.SECONDS.toMillis(seconds)
        }
        set(interval) {
            settings.edit().putLong(getPreferenceName(Pref.CONNECT_UGC_ENCODING_PING_INTERVAL), interval).apply()
        }

    private fun getPreferenceName(pref: Pref): String {
        return context.getString(pref.resId)
    }

    fun setFlashMode(cameraFlashMode: String) {
        settings.edit().putString(getPreferenceName(Pref.CONNECT_FLASH_MODE), cameraFlashMode).apply()
    }

    /**
     * Each constant holds a string resource whose text is the actual preference key.
     */
    private enum class Pref constructor(val resId: Int) {
        CONNECT_PRIVACY(R.string.key_connect_pref_privacy),
        CONNECT_VIDEO_AUTOPLAY(R.string.key_connect_pref_video_autoplay),
        CONNECT_FLASH_MODE(R.string.key_connect_pref_flash_mode),
        CONNECT_UGC_MAX_VIDEO_LENGTH(R.string.key_connect_pref_ugc_max_video_length),
        CONNECT_UGC_ENCODING_PING_INTERVAL(R.string.key_connect_pref_ugc_encoding_ping_interval)
    }

    companion object
}
