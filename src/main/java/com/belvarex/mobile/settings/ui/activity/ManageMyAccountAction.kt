/*
 * Wraps the activity so each invocation calls its setupManageMyAccount.
 */
package com.belvarex.mobile.settings.ui.activity

internal class ManageMyAccountAction(
    private val activity: SettingsActivity
) : () -> Unit {
    override fun invoke() {
        activity.setupManageMyAccount()
    }
}
