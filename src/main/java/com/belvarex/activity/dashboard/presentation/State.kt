/*
 * Holds the dashboard's state as an immutable Mavericks state, with one Async slot per independent
 * request and a card visibility flag. Derived getters reduce those slots to loading, failure and
 * readiness flags, and they are recomputed from whichever state copy they are read on.
 */
package com.belvarex.activity.dashboard.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.belvarex.activity.common.model.ActivityDevice
import com.belvarex.activityhub.data.model.BaseSpace

import org.joda.time.LocalDate

data class State constructor(
    val load: Async<DataLoad> = Uninitialized,
    val spaces: Async<List<BaseSpace>> = Uninitialized,
    val weeklyActivityMetrics: Async<WeeklyActivityMetricsSuccess> = Uninitialized,
    val activeDevices: Async<ActivityDevice> = Uninitialized,
    val deviceSync: Async<DeviceSyncSuccess> = Uninitialized,
    val selectedDate: Async<LocalDate> = Uninitialized,

    val shouldShowConnectDeviceCard: Boolean = false
) : MavericksState {
    /**
     * True while any of these four requests is Loading; deviceSync and selectedDate do not count,
     * so a running sync shows only through isStartSync.
     */
    val isLoading
        get() = load is Loading
            || spaces is Loading
            || weeklyActivityMetrics is Loading
            || activeDevices is Loading

    /**
     * Failures of activeDevices and deviceSync are not counted here; they surface only through
     * isActivityDeviceFailed and isDeviceFail.
     */
    val isFailed
        get() = load is Fail
            || spaces is Fail
            || weeklyActivityMetrics is Fail

    /**
     * Returns the first error in the order load, spaces, weeklyActivityMetrics, so if both load
     * and spaces failed, load's error wins; it is null exactly when isFailed is false.
     */
    val fail
        get() = when {
            load is Fail -> load.error
            spaces is Fail -> spaces.error
            weeklyActivityMetrics is Fail -> weeklyActivityMetrics.error
            else -> null
        }


    val isLoadLoaded get() = load is Success
    val isSpacesLoaded get() = spaces is Success
    private val isWeeklyActivityMetricsLoaded get() = weeklyActivityMetrics is Success
    val isActiveDevicesLoaded get() = activeDevices is Success
    val isDeviceSyncLoad get() = deviceSync is Success
    val isStartSync get() = deviceSync is Loading
    val isActivityDeviceFailed get() = activeDevices is Fail
    val isDeviceFail get() = deviceSync is Fail
    val isSelectedDateLoaded get() = selectedDate is Success
}
