/*
 * Declares the injection entry point that supplies dependencies to DeviceSyncActivity.
 */
package com.belvarex.activity.sync.di

import com.belvarex.activity.sync.DeviceSyncActivity

interface DeviceSyncSubcomponent {
    fun inject(activity: DeviceSyncActivity)
}
