/*
 * Function object whose every invocation forwards to the activity's setupMembershipCancellation
 * method.
 */
package com.belvarex.mobile.settings.ui.activity

internal class MembershipCancellationAction(
    private val activity: SettingsActivity
) : () -> Unit {
    override fun invoke() {
        activity.setupMembershipCancellation()
    }
}
