/*
 * Supplies the Bluetooth LE manager to the Conair graph by delegating to
 * BluetoothLeManagerSingleton for the application; the module holds no state of its own.
 */
package com.belvarex.conair_scale.presentation.di

import android.annotation.SuppressLint
import android.app.Application
import com.belvarex.bluetooth.manager.BluetoothLeManager
import com.belvarex.bluetooth.manager.BluetoothLeManagerSingleton
import dagger.Module
import dagger.Provides

@Module
class ConairModule {

    @SuppressLint("NewApi")
    @Provides
    fun provideBluetoothManager(application: Application): BluetoothLeManager {
        return BluetoothLeManagerSingleton.getInstance(application)
    }
}
