/*
 * Turns Android GATT callbacks into GattEvent values on one shared flow, which collectors read
 * through gattEvents. Each callback hands its arguments to a coroutine that is launched in the
 * caller-supplied scope on the given dispatcher, and that coroutine emits the matching event.
 * Callbacks with a null characteristic or descriptor emit nothing. A successful connection also
 * starts service discovery, so a ServicesDiscovered event can follow a ConnectionStateChanged
 * event once the stack reports services. The factory uses a dispatcher with a parallelism of one,
 * so emissions never run at the same time.
 */
package com.belvarex.bluetooth.gatt

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Bluetooth gatt event handler
 *
 */
class BluetoothGattEvents(
    private val externalScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher
) : BluetoothGattCallback() {

    companion object {
        /**
         * Limiting Dispatchers.Default to a parallelism of 1 makes the launched emit coroutines
         * run one at a time without a dedicated thread.
         */
        fun createBluetoothGattEvents(externalScope: CoroutineScope) = BluetoothGattEvents(externalScope,
            Dispatchers.Default.limitedParallelism(1))
    }

    /**
     * The flow has no replay, so an event emitted while no one is collecting is dropped. Once 50
     * events are waiting for a slow collector, further emit calls suspend inside their launched
     * coroutines rather than in the callback.
     */
    private val _gattEvents = MutableSharedFlow<GattEvent>(extraBufferCapacity = 50)
    val gattEvents = _gattEvents.asSharedFlow()

    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
        super.onConnectionStateChange(gatt, status, newState)

        // Discovery starts only on a successful change to connected. The state event below is
        // still emitted for failures and disconnects and carries the raw status.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (newState == ConnectionState.CONNECTED.value) {
                // discover services after device is connected
                gatt?.discoverServices()
            }
        }
        externalScope.launch(dispatcher) {
            _gattEvents.emit(GattEvent.ConnectionStateChanged(ConnectionState.getConnectionState(newState), status))
        }
    }

    @SuppressLint("NewApi")
    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        super.onServicesDiscovered(gatt, status)

        // The status argument is not checked here. An event is emitted only when the gatt object
        // reports at least one service, so an empty service list produces no event whatever the
        // status.
        gatt?.let { bluetoothGatt ->
            if (!bluetoothGatt.services.isNullOrEmpty()) {
                externalScope.launch(dispatcher) {
                    _gattEvents.emit(GattEvent.ServicesDiscovered(bluetoothGatt.services))
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic?,
        status: Int
    ) {
        super.onCharacteristicRead(gatt, characteristic, status)

        characteristic?.let {
            // The characteristic is wrapped in the callback itself, before the coroutine is
            // launched.
            val eventCharacteristic = GattEventCharacteristic(characteristic)
            externalScope.launch(dispatcher) {
                _gattEvents.emit(GattEvent.CharacteristicRead(eventCharacteristic, status))
            }
        }
    }

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic?,
        status: Int
    ) {
        super.onCharacteristicWrite(gatt, characteristic, status)

        characteristic?.let {
            val eventCharacteristic = GattEventCharacteristic(characteristic)
            externalScope.launch(dispatcher) {
                _gattEvents.emit(GattEvent.CharacteristicWritten(eventCharacteristic, status))
            }
        }
    }

    /**
     * Notifications and indications carry no status, so this event holds only the wrapped
     * characteristic.
     */
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic?
    ) {
        super.onCharacteristicChanged(gatt, characteristic)

        characteristic?.let {
            val eventCharacteristic = GattEventCharacteristic(characteristic)
            externalScope.launch(dispatcher) {
                _gattEvents.emit(GattEvent.CharacteristicChanged(eventCharacteristic))
            }
        }
    }

    override fun onDescriptorRead(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor?,
        status: Int
    ) {
        super.onDescriptorRead(gatt, descriptor, status)

        descriptor?.let {
            externalScope.launch(dispatcher) {
                _gattEvents.emit(GattEvent.DescriptorRead(descriptor, status))
            }
        }
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt?,
        descriptor: BluetoothGattDescriptor?,
        status: Int
    ) {
        super.onDescriptorWrite(gatt, descriptor, status)

        descriptor?.let {
            externalScope.launch(dispatcher) {
                _gattEvents.emit(GattEvent.DescriptorWritten(descriptor, status))
            }
        }
    }
}
