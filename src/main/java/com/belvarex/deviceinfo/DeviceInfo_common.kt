/*
 * Each access constructs a fresh DeviceInfo, and no instance is cached.
 */
package com.belvarex.deviceinfo

import android.app.Application

val Application.deviceInfo: DeviceInfo
    get() = DeviceInfo(this)
