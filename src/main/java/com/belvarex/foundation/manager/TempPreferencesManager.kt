package com.belvarex.foundation.manager

import android.content.Context

/**
 * Preferences for temporary state, kept in their own private shared preferences file
 * ("<package name>.preferences.temp").
 */
open class TempPreferencesManager(context: Context) : PersistentPreferencesManager(
    sharedPreferences = context.getSharedPreferences("${context.packageName}.preferences.temp", Context.MODE_PRIVATE)) {

    companion object {
        /**
         * Reset all key/values
         */
        fun reset(context: Context) {
            // Builds a throwaway manager on the same temp file, so all its keys are cleared while
            // other preference files stay as they are.
            TempPreferencesManager(context).clear()
        }
    }
}
