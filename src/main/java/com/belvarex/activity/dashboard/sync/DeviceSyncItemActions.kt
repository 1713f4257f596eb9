/*
 * Declares the callbacks a sync item's host implements: toggling the sync action, showing the sync
 * box, device lookup results, sync start and failure, and a created check.
 */
package com.belvarex.activity.dashboard.sync

import com.belvarex.activity.common.model.ActivityDevice

/**
 * Interface class for the callback methods.
 */
interface DeviceSyncItemActions {
    fun enableSyncActionView(enable: Boolean)
    fun showSyncBox(activeDevice: ActivityDevice?)
    fun onGetActivityDeviceSuccess(device: ActivityDevice?, isCurrentWeek: Boolean)
    fun onDeviceStartSync()
    fun onDeviceSyncFailed()
    fun isCreated(): Boolean
}
