package com.belvarex.mobile.settings.ui.activity

import com.belvarex.mobile.settings.ui.fragment.DebugSectionCallbacks

// Builds the debug section callbacks for the given activity.
internal class DebugSectionSectionLambda(
    private val activity: SettingsActivity
) : () -> DebugSectionCallbacks? {
    /**
     * Calls the activity on every invocation, so each caller gets freshly built callbacks rather
     * than a cached instance.
     */
    override fun invoke(): DebugSectionCallbacks? {
        return activity.setupDebugSettings()
    }
}
