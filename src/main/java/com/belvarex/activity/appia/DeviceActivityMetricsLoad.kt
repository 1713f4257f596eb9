/*
 * Exposes the fragment's metrics and activity log fetch as a no-argument callback.
 */
package com.belvarex.activity.appia

internal class DeviceActivityMetricsLoad(private val fragment: AppIAActivityDashboardFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.getActivityMetricsAndActivityLog()
    }
}
