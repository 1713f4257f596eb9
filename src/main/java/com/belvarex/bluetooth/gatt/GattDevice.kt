package com.belvarex.bluetooth.gatt

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import com.belvarex.bluetooth.BluetoothLeDevice
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * One GATT connection to a Bluetooth LE device: connects through the system's [BluetoothGatt],
 * hands every callback on as a [GattEvent] (through [BluetoothGattEvents]) and keeps the connection
 * state that the processor and the models ask for.
 */
@SuppressLint("MissingPermission")
class GattDevice(
    private val externalScope: CoroutineScope,
    val shouldDiscovery: Boolean = false,
) {
    private val gattEvents = BluetoothGattEvents.createBluetoothGattEvents(externalScope)
    val events: SharedFlow<GattEvent> = gattEvents.gattEvents

    private var gatt: BluetoothGatt? = null
    private var context: Context? = null
    private var device: BluetoothLeDevice? = null
    private var connecting = false
    private var connected = false

    /** A connected device of an auto-connecting model stays connected across screens. */
    val isGloballyActive: Boolean
        get() = gatt != null && device?.bleModel?.autoConnect == true

    init {
        externalScope.launch {
            events.filterIsInstance<GattEvent.ConnectionStateChanged>().collect {
                connected = it.newState == ConnectionState.CONNECTED
                connecting = false
            }
        }
    }

    fun isConnected(): Boolean = connected

    fun isTryingToConnect(): Boolean = connecting

    fun connect(context: Context, device: BluetoothLeDevice) {
        this.context = context.applicationContext
        this.device = device
        connecting = true
        gatt = device.bluetoothDevice.connectGatt(
            context, device.bleModel.autoConnect, gattEvents, BluetoothDevice.TRANSPORT_LE
        )
    }

    fun disconnect() {
        gatt?.disconnect()
    }

    /** Closes the connection; the device is kept so that [reConnectGatt] can open it again. */
    fun disconnectGatt() {
        gatt?.disconnect()
        gatt?.close()
        gatt = null
        connected = false
        connecting = false
    }

    fun reConnectGatt() {
        val context = context ?: return
        device?.let { connect(context, it) }
    }

    /** Closes the connection; [forget] also drops the device, so nothing reconnects to it. */
    fun release(forget: Boolean = false) {
        disconnectGatt()
        if (forget) device = null
    }

    /** Writes the characteristic and waits (up to five seconds) for the device's answer. */
    suspend fun writeCharacteristic(characteristic: BluetoothGattCharacteristic): GattEvent.CharacteristicWritten? {
        val gatt = gatt ?: return null
        if (!gatt.writeCharacteristic(characteristic)) return null
        return withTimeoutOrNull(WRITE_TIMEOUT_MS) {
            events.filterIsInstance<GattEvent.CharacteristicWritten>().first { it.characteristic.uuid == characteristic.uuid }
        }
    }

    /** Turns on the characteristic's notifications, locally and on the device (its config descriptor). */
    fun enableNotifications(characteristic: BluetoothGattCharacteristic): Boolean {
        val gatt = gatt ?: return false
        if (!gatt.setCharacteristicNotification(characteristic, true)) return false
        val descriptor = characteristic.getDescriptor(clientCharacteristicConfigurationID) ?: return true
        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        return gatt.writeDescriptor(descriptor)
    }

    companion object {
        private const val WRITE_TIMEOUT_MS = 5000L
        /** The descriptor that switches a characteristic's notifications on. */
        val clientCharacteristicConfigurationID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
