/*
 * Captures a characteristic's fields at construction time.
 */
package com.belvarex.bluetooth.gatt

import android.bluetooth.BluetoothGattCharacteristic
import java.util.UUID

class GattEventCharacteristic(characteristic: BluetoothGattCharacteristic) {
    val uuid: UUID = characteristic.uuid
    val properties = characteristic.properties
    val permissions = characteristic.permissions
    /**
     * Copied, so later changes to the characteristic's buffer don't reach it; a null value becomes
     * an empty array.
     */
    val value: ByteArray = characteristic.value?.copyOf() ?: ByteArray(0)
}
