/*
 * Maps raw BluetoothProfile connection states to an enum. getConnectionState returns UNKNOWN for
 * any unlisted value, for example STATE_CONNECTING.
 */
package com.belvarex.bluetooth.gatt

import android.bluetooth.BluetoothProfile

enum class ConnectionState(val value: Int) {
    CONNECTED(BluetoothProfile.STATE_CONNECTED),
    DISCONNECTED(BluetoothProfile.STATE_DISCONNECTED),
    UNKNOWN(99);

    companion object {
        fun getConnectionState(value: Int): ConnectionState {
            ConnectionState.values().forEach {
                if (value == it.value) return it
            }

            return UNKNOWN
        }
    }
}
