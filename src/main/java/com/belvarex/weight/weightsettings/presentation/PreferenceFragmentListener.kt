package com.belvarex.weight.weightsettings.presentation

/**
 * This is just used for communicating between the activity and the embedded WeightSettingsFragment.
 */
interface PreferenceFragmentListener {
    /**
     * Called when the network comes back, and disable when it drops, so preferences cannot be
     * edited offline.
     */
    fun enablePreferences()
    fun disablePreferences()
}
