/*
 * Persists the clinic tab visibility flag as one boolean under a fixed key in
 * UserPreferencesManager, with false as the default when nothing has been stored.
 */
package com.belvarex.foundation.plugin.clinictabvisibility

import com.belvarex.foundation.auth.manager.UserPreferencesManager

class ClinicTabVisibilityPreferences(private val userPreferencesManager: UserPreferencesManager) {

    /**
     * This field is assigned by the setter but never read, so it has no effect on what the getter
     * returns.
     */
    private var shouldShowClinicTabValue: Boolean = false

    // Reads always come from the stored preference; the local value is only written.
    var shouldShowClinicTab: Boolean
        get() = userPreferencesManager.getBoolean(TAB_VISIBILITY_KEY, false)
        set(value) {
            shouldShowClinicTabValue = value
            userPreferencesManager.putBoolean(TAB_VISIBILITY_KEY, value)
        }

    companion object {
        /**
         * If this key is renamed, values stored under the old key are no longer found, so the
         * getter falls back to false.
         */
        const val TAB_VISIBILITY_KEY = "tab_visibility_key"
    }
}
