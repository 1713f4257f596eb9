/*
 * Holds a device-app sync result and its delay flag as the payload of State.deviceSync.
 */
package com.belvarex.activity.dashboard.presentation

class DeviceSyncSuccess(
    private val result: String,
    private val withDelay: Boolean
)
