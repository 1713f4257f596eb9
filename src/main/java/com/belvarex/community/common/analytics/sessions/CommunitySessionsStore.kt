/*
 * Keeps a single string, the serialized session list, under a fixed key in a private shared
 * preferences file with the same name.
 */
package com.belvarex.community.common.analytics.sessions

import android.content.Context

class CommunitySessionsStore {

    // Stored in shared preferences for TimeSpent

    fun save(context: Context, data: String): Boolean {
        val sharedPreferences = context.getSharedPreferences(
                "com.belvarex.connect.timespent",
                Context.MODE_PRIVATE)
        // commit writes synchronously, but its result is ignored, so save always returns true.
        sharedPreferences.edit().putString("com.belvarex.connect.timespent", data).commit()
        return true
    }

    fun load(context: Context): String {
        val sharedPreferences = context.getSharedPreferences(
                "com.belvarex.connect.timespent",
                Context.MODE_PRIVATE)
        // Returns an empty string when nothing is stored.
        return sharedPreferences.getString("com.belvarex.connect.timespent", "") ?: ""
    }

}
