/*
 * Lazily builds one shared BluetoothLeManager and returns it on every later call.
 */
package com.belvarex.bluetooth.manager

import android.app.Application

object BluetoothLeManagerSingleton {
    private var instance: BluetoothLeManager? = null

    @JvmStatic
    @Synchronized
    fun getInstance(application: Application): BluetoothLeManager {
        // After the first call, the application argument is ignored.
        return instance ?: BluetoothLeManager(application).also {
            instance = it
        }
    }
}
