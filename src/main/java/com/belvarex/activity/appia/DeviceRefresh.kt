/*
 * Exposes the fragment's device refresh as a no-argument callback.
 */
package com.belvarex.activity.appia

internal class DeviceRefresh(private val fragment: AppIAActivityDashboardFragment) : () -> Unit {
    override fun invoke() {
        fragment.refreshDevice()
    }
}
