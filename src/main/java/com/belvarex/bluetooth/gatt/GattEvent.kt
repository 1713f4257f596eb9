/*
 * Represents GATT callback outcomes as immutable values, one subclass per kind of event, so a
 * consumer can handle them in an exhaustive when. Characteristic events carry a
 * GattEventCharacteristic snapshot, while descriptor events keep the platform descriptor object.
 */
package com.belvarex.bluetooth.gatt

import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService

sealed class GattEvent {
    data class ConnectionStateChanged(val newState: ConnectionState, val status: Int) : GattEvent()
    data class ServicesDiscovered(val services: List<BluetoothGattService>) : GattEvent()
    data class CharacteristicRead(
        val characteristic: GattEventCharacteristic,
        val status: Int
    ) : GattEvent()
    data class CharacteristicWritten(
        val characteristic: GattEventCharacteristic,
        val status: Int
    ) : GattEvent()
    data class CharacteristicChanged(
        val characteristic: GattEventCharacteristic
    ) : GattEvent()
    data class DescriptorRead(
        val descriptor: BluetoothGattDescriptor,
        val status: Int
    ) : GattEvent()
    /**
     * Unlike DescriptorRead, this descriptor may be null.
     */
    data class DescriptorWritten(
        val descriptor: BluetoothGattDescriptor?,
        val status: Int
    ) : GattEvent()
}
