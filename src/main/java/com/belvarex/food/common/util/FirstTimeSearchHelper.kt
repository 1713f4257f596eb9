/*
 * Reads a preference flag saying whether main search is being run for the first time; a key that
 * was never written counts as true.
 */
package com.belvarex.food.common.util

import com.belvarex.foundation.auth.manager.UserPreferencesManager

class FirstTimeSearchHelper(private val prefs: UserPreferencesManager) {

    fun isFirstTimeSearch(): Boolean {
        return prefs.getBoolean(MAIN_SEARCH_PREF_KEY, true)
    }

    companion object {
        private const val MAIN_SEARCH_PREF_KEY = "prefs.mainsearch.firsttime"
    }
}
