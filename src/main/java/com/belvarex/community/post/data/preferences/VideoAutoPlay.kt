/*
 * Reads and writes a per-user video autoplay setting in SharedPreferences. The AutoPlayOption name
 * is stored under a key taken from string resources, and isAutoPlayEnabled and getAutoPlay read
 * the same per-user file that setAutoPlay writes.
 */
package com.belvarex.community.post.data.preferences

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import com.belvarex.community.post.data.preferences.AutoPlayOption.ON
import com.belvarex.community.post.data.preferences.Pref.CONNECT_VIDEO_AUTOPLAY

object VideoAutoPlay {

    fun isAutoPlayEnabled(context: Context, userId: String): Boolean {
        return getAutoPlay(context, userId) == ON
    }

    fun getAutoPlay(context: Context, userId: String): AutoPlayOption {
        return with(getSharedPreference(context, userId)) {
            // A missing or null value falls back to "ON". A stored string that names no enum
            // constant makes valueOf throw IllegalArgumentException.
            AutoPlayOption.valueOf(
                this.getString(context.getString(CONNECT_VIDEO_AUTOPLAY.resId), ON.toString()) ?: ON.toString()
            )
        }
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk asynchronously.
     */
    fun setAutoPlay(context: Context, userId: String, value: AutoPlayOption) {
        getSharedPreference(context, userId)
            .edit()
            .putString(context.getString(CONNECT_VIDEO_AUTOPLAY.resId), value.name)
            .apply()
    }

    private fun getSharedPreference(context: Context, userId: String): SharedPreferences {
        // Appending userId gives each user a separate preferences file; for example, user "7" uses
        // ConnectSettingsPreferences7.
        return context.getSharedPreferences("ConnectSettingsPreferences$userId", MODE_PRIVATE)
    }
}
