/*
 * Drives the connection to a Bluetooth LE bathroom scale and turns the scale's measurements into a
 * stream of phases. One collector handles GATT events in order. A connect creates a sequence
 * manager for the current user. Service discovery finds the write and notify characteristics. A
 * successful descriptor write starts the manager, and each notified value is passed to it as hex.
 * A second coroutine turns each emitted sequence into either a characteristic write or a phase
 * update. A disconnect drops the manager and schedules a reconnect.
 */
package com.belvarex.conair_scale.domain.models

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import com.belvarex.bluetooth.gatt.ConnectionState
import com.belvarex.bluetooth.gatt.GattDevice
import com.belvarex.bluetooth.gatt.GattEvent
import com.belvarex.bluetooth.model.BluetoothLeModel
import com.belvarex.conair_scale.domain.DispatcherProvider
import com.belvarex.conair_scale.domain.DispatcherProviderImpl
import com.belvarex.conair_scale.domain.TimeProvider
import com.belvarex.conair_scale.domain.sequence.ConairSequenceManager
import com.belvarex.conair_scale.domain.sequence.Sequence
import com.belvarex.conair_scale.domain.utils.ByteUtils
import com.belvarex.conair_scale.domain.utils.TimberHelper
import com.belvarex.foundation.auth.user.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import java.util.UUID

/**
 * The base model receives the advertised service UUID, the device name, the ConairScale type and
 * the GATT device.
 */
@SuppressLint("MissingPermission")
class ConairScaleBluetoothLeModel(
    private val externalScope: CoroutineScope,
    private val userManager: UserManager,
    private val timeProvider: TimeProvider,
    private val dispatcherProvider: DispatcherProvider = DispatcherProviderImpl,
    gattDevice: GattDevice = GattDevice(externalScope, shouldDiscovery = true),
) : BluetoothLeModel(
    advertisingServiceUUIDS = listOf("0000fff0-0000-1000-8000-00805f9b34fb"),
    deviceName = "Chipsea-BLE",
    true,
    true,
    ConairScale,
    gattDevice
) {
    /**
     * Marker type handed to the base model to identify this scale model.
     */
    object ConairScale : BluetoothLeModel.Type

    override fun onClear() {}

    /**
     * The write service UUID is the same value as the advertised service UUID.
     */
    private val writeServiceUUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")
    private val writeCharacteristicUUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb")
    /**
     * The notify characteristic is looked up across every discovered service, not only the write
     * service.
     */
    private val notifyCharacteristicUUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb")

    /**
     * Stays null until services are discovered. While it is null, each outgoing write is skipped
     * and logged as unsuccessful.
     */
    private var writeCharacteristic: BluetoothGattCharacteristic? = null

    private val phaseManager = PhaseManager(
        coroutineScope = externalScope,
        dispatcher = dispatcherProvider.phaseManagerDispatcher
    )

    /**
     * Consumers observe connection and measurement progress here, not raw GATT events.
     */
    val phase: SharedFlow<Phase> = phaseManager.phaseFlow

    private val dispatcher = dispatcherProvider.conairScaleBluetoothLeModelDispatcher

    /**
     * A new manager is created on each connect and cleared on disconnect, so it is null between
     * connections.
     */
    private var conairSequenceManager: ConairSequenceManager? = null

    init {
        externalScope.launch(dispatcher) {
            // Events are handled one at a time. A connect suspends here while the user is fetched,
            // so the next event is handled only after the manager is assigned.
            events.collectIndexed { _, gattEvent ->
                when (gattEvent) {
                    is GattEvent.ConnectionStateChanged -> {
                        if (gattEvent.newState == ConnectionState.CONNECTED) {
                            phaseManager.connected()
                            initializeConairSequenceManager()

                        } else if (gattEvent.newState == ConnectionState.DISCONNECTED) {
                            // The old manager is stopped and dropped first, so late notifications
                            // cannot reach it.
                            conairSequenceManager?.stop()
                            conairSequenceManager = null
                            phaseManager.disconnected()
                            gattDevice.disconnectGatt()
                            // The reconnect runs in its own coroutine, so the one-second wait does
                            // not hold up event collection.
                            externalScope.launch {
                                delay(1000)
                                gattDevice.reConnectGatt()
                            }
                        }
                    }

                    is GattEvent.ServicesDiscovered -> {
                        enableBluetoothNotifications(gattEvent.services)
                    }

                    is GattEvent.DescriptorWritten -> {
                        // Only a successful write of the client configuration descriptor counts as
                        // notifications being enabled. That is when the manager starts exchanging
                        // data.
                        if (notificationsAreEnabled(gattEvent) && gattEvent.status == BluetoothGatt.GATT_SUCCESS) {
                            conairSequenceManager?.start()
                        }

                    }

                    is GattEvent.CharacteristicChanged -> {
                        val hex = ByteUtils.bytesToHex(gattEvent.characteristic.value)
                        // Blank hex strings are skipped and never reach the manager.
                        if (hex.value.isNotBlank()) {
                            TimberHelper.log("Scale Hex value is $hex")
                            conairSequenceManager?.tryNext(
                                scaleData = hex
                            )
                        }
                    }

                    else -> {
                        //noop
                    }
                }
            }
        }
    }

    /**
     * A null descriptor compares unequal, so it yields false.
     */
    private fun notificationsAreEnabled(gattEvent: GattEvent.DescriptorWritten): Boolean =
        gattEvent.descriptor?.uuid == GattDevice.clientCharacteristicConfigurationID

    private suspend fun initializeConairSequenceManager() {
        // The user is awaited from the Rx source. A null user throws at the non-null assertion
        // below, before any manager exists.
        val user = userManager.getUser().await()
        conairSequenceManager = ConairSequenceManager(
            coroutineScope = externalScope,
            user = user!!,
            timeProvider = timeProvider,
            dispatcher = dispatcherProvider.conairScaleBluetoothLeModelDispatcher
        )

        // Each connect launches another collector for the new manager's sequences.
        externalScope.launch(dispatcher) {
            val flow = conairSequenceManager?.observeSequence() ?: run {
                TimberHelper.log("null conairSequenceManager")
                return@launch
            }

            flow.collect { sequence ->
                TimberHelper.log("Sequence collected = $sequence")
                when (sequence) {
                    is Sequence.DeleteHistoryOnScale -> {

                        // The protocol bytes are copied into the shared characteristic and then
                        // written. With no characteristic, writeEvent is null.
                        val writeEvent =
                            writeCharacteristic?.also {
                                it.value = sequence.deleteHistoryProtocol.get()
                            }?.let {
                                gattDevice.writeCharacteristic(it)
                            }

                        logWrite(sequence, writeEvent)
                    }

                    is Sequence.FetchUsersOnScale -> {

                        val writeEvent =
                            writeCharacteristic?.also {
                                it.value = sequence.requestUserInfoProtocol.get()
                            }?.let {
                                gattDevice.writeCharacteristic(it)
                            }

                        logWrite(sequence, writeEvent)
                    }

                    is Sequence.SendUserInfoToScale -> {
                        val writeEvent = writeCharacteristic?.also {
                            it.value = sequence.sendUserProtocol.get()
                        }?.let {
                            gattDevice.writeCharacteristic(it)
                        }
                        logWrite(sequence, writeEvent)
                    }

                    is Sequence.Idle -> {
                        //noop
                    }

                    is Sequence.SlotFound -> {
                        // Each remaining branch maps a sequence state directly onto a phase
                        // update.
                        phaseManager.slotFound(userSlot = sequence.userSlot)
                    }

                    is Sequence.Measuring -> {
                        phaseManager.measuring(scaleType = sequence.scaleType)
                    }

                    is Sequence.WeightMeasuredComplete -> {
                        //noop
                    }

                    is Sequence.WeightOnlyMeasuredComplete -> {
                        // A weight-only result is reported with no body analysis data.
                        phaseManager.measured(
                            weightData = sequence.weightData,
                            bodyAnalysisData = null
                        )
                    }

                    is Sequence.BodyAnalysisComplete -> {
                        phaseManager.measured(
                            weightData = sequence.weightData,
                            bodyAnalysisData = sequence.bodyAnalysisData
                        )
                    }

                    is Sequence.Error -> {
                        phaseManager.error(sequence.message)
                    }
                }
            }
        }
    }

    private suspend fun enableBluetoothNotifications(services: List<BluetoothGattService>) {
        // first throws NoSuchElementException if the write service is absent. The exception
        // propagates out of the event collector.
        val writeService = services.first {
            it.uuid == writeServiceUUID
        }

        val writeCharacteristic =
            writeService.characteristics.first { it.uuid == writeCharacteristicUUID }

        // A missing notify characteristic only skips enabling notifications. No descriptor write
        // then follows, so the manager never starts.
        val writeCharacteristicNotify =
            services.flatMap {
                it.characteristics
            }.firstOrNull { it.uuid == notifyCharacteristicUUID }

        writeCharacteristic?.apply {
            // No-response writes get no acknowledgement from the scale itself. The result is only
            // the local write status.
            writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            this@ConairScaleBluetoothLeModel.writeCharacteristic = this
        }

        writeCharacteristicNotify?.apply {
            gattDevice.enableNotifications(this)
        }
    }

    /**
     * Success is logged only for GATT_SUCCESS. A null event, meaning no write happened, is logged
     * as false.
     */
    private fun logWrite(sequence: Sequence, gattEvent: GattEvent.CharacteristicWritten?) {
        TimberHelper.log("Write Sequence = ${sequence::class.simpleName}, was successful is ${gattEvent?.status == BluetoothGatt.GATT_SUCCESS}")
    }
}
