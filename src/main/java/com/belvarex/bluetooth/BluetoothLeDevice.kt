package com.belvarex.bluetooth

import android.bluetooth.BluetoothDevice

import com.belvarex.bluetooth.model.BluetoothLeModel

/**
 * Data class representing a bluetooth enabled device that is associated to the [BluetoothLeModel]
 */
data class BluetoothLeDevice(
    val bluetoothDevice: BluetoothDevice,
    val bleModel: BluetoothLeModel
)
