/*
 * Runs a scan: it arms an optional timeout, connects to devices that already have associations,
 * and asks the companion device manager to associate the remaining models one at a time, in queue
 * order. Each chooser the manager returns goes to registerResultManager. The user's choice comes
 * back through onDeviceGranted or onDeviceDenied, which drop the queue head and start the next
 * model. A failed association drops that model and also moves on. stopScan runs when the timeout
 * fires, or straight away when every model is already connected or connecting; it invokes the
 * callback that scan stored.
 */
package com.belvarex.bluetooth

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanFilter
import android.companion.AssociationRequest
import android.companion.BluetoothLeDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.IntentSender
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid

import com.belvarex.bluetooth.exceptions.BluetoothLeException
import com.belvarex.bluetooth.manager.BluetoothLeManager
import com.belvarex.bluetooth.manager.RegisterResultManager
import com.belvarex.bluetooth.model.BluetoothLeModel
import com.belvarex.bluetooth.store.BluetoothAssociationStore

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Internal class that does the heavy lifting of scanning and connecting to the devices.
 */
internal class BluetoothLeProcessor(
    internal val application: Application,
    bluetoothLeModelProvider: BluetoothLeModelProvider,
    private val registerResultManager: RegisterResultManager,
    private val bluetoothAssociationStore: BluetoothAssociationStore,
    private val systemServiceProvider: SystemServiceProvider,
    private val deviceConnectCallback: BluetoothLeManager.DeviceConnectCallback?,
    private val lifeCycleScopeProvider: LifeCycleScopeProvider
) {

    /**
     * Built at construction time and reads bluetoothManager.adapter then, so the provider's
     * bluetoothManager must already be non-null or the !! throws.
     */
    private val coordinator = BluetoothLeModelCoordinator(
        bluetoothLeModelProvider,
        systemServiceProvider,
        bluetoothManager.adapter,
        bluetoothAssociationStore
    )

    /**
     * Both getters re-read the provider on each access and throw NullPointerException if it
     * returns null.
     */
    private val bluetoothManager: BluetoothManager
        get() = systemServiceProvider.bluetoothManager!!
    private val companionDeviceManager: CompanionDeviceManager
        get() = systemServiceProvider.companionDeviceManager!!

    private var scannerStoppedCallback: (() -> Unit)? = null

    private var timeOutHandler: Handler? = null

    private var companionCallback: CompanionDeviceManager.Callback? = null

    /**
     * The granted device is paired with the queue head, which queueScan only peeked at, so it is
     * the model whose chooser was shown. Afterwards queueScan starts the next model, or does
     * nothing if the queue is empty.
     */
    fun onDeviceGranted(bluetoothDevice: BluetoothDevice) {
        coordinator.pollQueue()?.let {
            val bluetoothLeDevice = BluetoothLeDevice(bluetoothDevice, it)

            connectDevice(bluetoothLeDevice)
            bluetoothAssociationStore.saveAssociation(bluetoothLeDevice)
            deviceConnectCallback?.onDeviceGranted(it.type)
        }
        queueScan()
    }

    /**
     * Drops the denied model so the next queued model can be scanned.
     */
    fun onDeviceDenied() {
        coordinator.pollQueue()?.let {
            deviceConnectCallback?.onDeviceDenied(it.type)
        }
        queueScan()
    }

    fun scan(
        typesToConnect: Array<BluetoothLeModel.Type>,
        scanningTimeout: Long = 20000L,
        scannerStopped: () -> Unit
    ): BluetoothLeProcessor {
        scannerStoppedCallback = scannerStopped

        // Cancels a timer left by an earlier scan so it cannot stop this one.
        timeOutHandler?.removeCallbacksAndMessages(null)
        timeOutHandler = null

        // A timeout of zero or less arms no timer, so only shouldFinishScan can stop the scan.
        if (scanningTimeout > 0) {
            timeOutHandler = Handler(Looper.getMainLooper()).also {
                it.postDelayed({
                    stopScan(true)
                }, scanningTimeout)
            }
        }

        coordinator.addTypes(*typesToConnect)

        deviceConnectCallback?.onStartScan()

        // Checked after addTypes so it judges the freshly selected models.
        if (shouldFinishScan()) {
            stopScan(false)
            return this
        }

        if (coordinator.hasAssociatedDevices) {
            coordinator.getAssociatedBluetoothLeDevices().forEach {
                connectDevice(it)
            }
        }

        // Starts only the queue head; the remaining models follow from the grant, deny and failure
        // handlers.
        if (coordinator.hasModelsInQueue) {
            queueScan()
        }

        return this
    }

    /**
     * Stop Scanning for devices
     */
    private fun stopScan(timedOut: Boolean) {
        // DeviceNotFound is reported only on timeout and only when no model is connected. A model
        // that is still connecting counts as not found.
        if (timedOut && coordinator.getAllModels().none { it.gattDevice.isConnected() }) {
            BluetoothLeException.DeviceNotFound.also {
                Timber.e(it) { "BluetoothLE: ${TimeUnit.MILLISECONDS.toSeconds(20000L)} second scan period timed out" }
                deviceConnectCallback?.onFailure(it)
            }
        }

        scannerStoppedCallback?.invoke()

        // Clears the timer so a stop triggered by shouldFinishScan does not leave a pending
        // timeout behind.
        timeOutHandler?.removeCallbacksAndMessages(null)
        timeOutHandler = null
    }

    @SuppressLint("MissingPermission")
    fun connectDevice(device: BluetoothLeDevice) {
        val bleModel = device.bleModel

        // Skips a device that is connected or already connecting, so repeated scans do not start a
        // second connection.
        if (bleModel.gattDevice.isConnected() || bleModel.gattDevice.isTryingToConnect()) {
            return
        }

        // If the scope is null, no connection attempt is launched.
        lifeCycleScopeProvider.scope?.launch(Dispatchers.Main) {
            device.bleModel.gattDevice.connect(application, device)
        }
    }

    /**
     * Uses the [BluetoothLeModel] queue to connect to the next non-connected device
     */
    private fun queueScan() {
        // Peek rather than poll, so the model stays at the head until a grant, denial or failure
        // removes it.
        coordinator.peekQueue()?.let {
            scanForDevice(it)
        }
    }

    @SuppressLint("NewApi")
    private fun scanForDevice(bleModel: BluetoothLeModel) {
        val scanFilter = ScanFilter
            .Builder()
            .also {
                // A name filter is added only when the model has a non-blank name.
                if (!bleModel.deviceName.isNullOrBlank()) {
                    it.setDeviceName(bleModel.deviceName)
                }

                // Service UUIDs are applied only when BluetoothLeBuildUtil.isAndroid10 is false.
                if (!BluetoothLeBuildUtil.isAndroid10) {
                    bleModel
                        .advertisingServiceUUIDS
                        .map { uuid -> ParcelUuid.fromString(uuid) }
                        .forEach { uuid -> it.setServiceUuid(uuid) }
                }
            }
            .build()

        val deviceFilter: BluetoothLeDeviceFilter = BluetoothLeDeviceFilter
            .Builder()
            .setScanFilter(scanFilter)
            .build()

        val pairRequest = AssociationRequest
            .Builder()
            .setSingleDevice(bleModel.scanSingleDevice)
            .addDeviceFilter(deviceFilter)
            .build()

        // The callback captures bleModel, so a failure removes that model even if the queue head
        // has changed.
        companionCallback = object : CompanionDeviceManager.Callback() {
            override fun onDeviceFound(chooserLauncher: IntentSender) {
                registerResultManager.requestDevicePermission(chooserLauncher)
            }

            override fun onFailure(error: CharSequence?) {
                Timber.e { "BluetoothLE: CompanionDeviceManager failed to make the association" }
                scanFailure(bleModel, error.toString())
            }
        }

        // Callbacks are delivered on the main looper, the same thread as the timeout handler.
        companionDeviceManager.associate(pairRequest, companionCallback!!, Handler(Looper.getMainLooper()))
    }

    /**
     * Removes the given model instead of polling, reports the error, and moves on to the next
     * queued model.
     */
    private fun scanFailure(bluetoothLeModel: BluetoothLeModel, error: String) {
        coordinator.removeFromQueue(bluetoothLeModel)
        deviceConnectCallback?.onFailure(Throwable(error))
        queueScan()
    }

    /**
     * Returns true when there are models and every one of them is already connected or connecting
     */
    private fun shouldFinishScan(): Boolean {
        // An empty model set returns false, so scan goes on without calling stopScan.
        if (coordinator.getAllModels().isEmpty()) {
            return false
        }

        return coordinator.getAllModels().all { it.gattDevice.isConnected() || it.gattDevice.isTryingToConnect() }
    }
}
