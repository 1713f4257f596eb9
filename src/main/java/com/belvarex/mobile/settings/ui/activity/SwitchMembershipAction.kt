/*
 * Each invocation forwards to setupSwitchMembership on the held activity.
 */
package com.belvarex.mobile.settings.ui.activity

internal class SwitchMembershipAction(
    private val activity: SettingsActivity
) : () -> Unit {
    override fun invoke() {
        activity.setupSwitchMembership()
    }
}
