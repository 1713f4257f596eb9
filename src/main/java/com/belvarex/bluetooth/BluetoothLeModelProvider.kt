package com.belvarex.bluetooth

import com.belvarex.bluetooth.model.BluetoothLeModel

/**
 * Provides [BluetoothLeModel]s that will be used to scan and connect to.
 */
interface BluetoothLeModelProvider {
    /**
     * The set is filtered by type on each scan, so it may hold models of every type.
     */
    val bluetoothLeModels: Set<BluetoothLeModel>
}
