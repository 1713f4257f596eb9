/*
 * Packages a device-app sync for the fragment's current date string as a no-argument callback that
 * dispatches to its view model.
 */
package com.belvarex.activity.appia

import com.belvarex.activity.dashboard.presentation.Action

internal class BdsSyncDispatch(private val fragment: AppIAActivityDashboardFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.dispatch(
            Action.SyncWithDeviceApp(
                fragment.currentDateString,
                false
            )
        )
    }
}
