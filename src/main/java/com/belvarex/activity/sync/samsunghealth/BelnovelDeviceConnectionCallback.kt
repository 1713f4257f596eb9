/*
 * Tells a caller whether the synced device is Samsung Health or not.
 */
package com.belvarex.activity.sync.samsunghealth

interface BelnovelDeviceConnectionCallback {
    fun connected()
    fun unConnected()
}
