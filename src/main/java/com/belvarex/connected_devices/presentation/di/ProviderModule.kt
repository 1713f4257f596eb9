/*
 * Supplies Bluetooth LE dependencies taken from the application: the shared manager instance and
 * whether companion services are supported.
 */
package com.belvarex.connected_devices.presentation.di

import android.app.Application
import com.belvarex.bluetooth.BluetoothLeBuildUtil
import com.belvarex.bluetooth.manager.BluetoothLeManager
import com.belvarex.bluetooth.manager.BluetoothLeManagerSingleton

class ProviderModule() {

    fun provideBluetoothLeManager(application: Application): BluetoothLeManager =
        BluetoothLeManagerSingleton.getInstance(application)

    /**
     * Evaluated on each call; nothing is cached here.
     */
    fun provideIsCompanionServicesSupported(application: Application): Boolean =
        BluetoothLeBuildUtil.isCompanionServicesSupported(application)

}
