/*
 * When invoked, calls SettingsActivity.openNewManageMyAccount only if a non-null event was held.
 * The event's contents are never read.
 */
package com.belvarex.mobile.settings.ui.activity

import com.belvarex.mobile.settings.ui.State

internal class OpenNewManageMyAccountAction(
    private val openNewManageMyAccount: State.OpenNewManageMyAccount?,
    private val activity: SettingsActivity
) {
    operator fun invoke() {
        if (openNewManageMyAccount != null) {
            activity.openNewManageMyAccount()
        }
    }
}
