/*
 * Tracks the models chosen for a scan, the devices already linked to them through stored companion
 * associations, and a first-in-first-out queue of models that still need an association. addTypes
 * must run first, because it rebuilds every collection here: it filters the provider's models by
 * type, resolves stored MAC addresses into devices, and queues only the models left without a
 * device. The processor then works through the queue one model at a time with peek, poll and
 * remove. All state lives in plain mutable collections with no synchronization.
 */
package com.belvarex.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice

import com.belvarex.bluetooth.model.BluetoothLeModel
import com.belvarex.bluetooth.store.BluetoothAssociationStore

import java.util.LinkedList
import java.util.Queue

/**
 * BluetoothLeModelCoordinator handles the mapping of [BluetoothLeModel] to [BluetoothDevice] and other management
 */
internal class BluetoothLeModelCoordinator(
    private val bluetoothLeModelProvider: BluetoothLeModelProvider,
    private val serviceProvider: SystemServiceProvider,
    private val adapter: BluetoothAdapter,
    private val associationStore: BluetoothAssociationStore
) {

    /**
     * Models from the provider whose type is among the requested types; replaced on each addTypes
     * call.
     */
    private val allModelsFound = mutableSetOf<BluetoothLeModel>()
    private val associatedBluetoothLeDevices = mutableSetOf<BluetoothLeDevice>()
    private val modelsToScan = mutableSetOf<BluetoothLeModel>()
    private val scanQueue: Queue<BluetoothLeModel> = LinkedList()

    /**
     * Returns true if any of the registered models have associated devices
     */
    val hasAssociatedDevices: Boolean
        get() = associatedBluetoothLeDevices.isNotEmpty()

    /**
     * Returns true if any of the registered models are to be scanned and connected to
     */
    val hasModelsInQueue: Boolean
        get() = modelsToScan.isNotEmpty()

    fun getAllModels(): Set<BluetoothLeModel> {
        return allModelsFound
    }

    /**
     * Example: the provider has models m1 and m2 of type A and m3 of type B, and types is (A).
     * allModelsFound becomes {m1, m2}. If m1 resolves to a stored device, only m2 is put in
     * modelsToScan and the queue.
     */
    fun addTypes(vararg types: BluetoothLeModel.Type) {
        allModelsFound.clear()

        allModelsFound.addAll(bluetoothLeModelProvider.bluetoothLeModels.filter {
            types.any { type ->
                it.type == type
            }
        })

        // Must run before modelsToScan is built, because the filter below reads
        // associatedBluetoothLeDevices.
        findAssociatedBluetoothLeDevices()

        modelsToScan.clear()

        modelsToScan.addAll(allModelsFound.filter {
            associatedBluetoothLeDevices.none { bluetoothLeDevice ->
                bluetoothLeDevice.bleModel == it
            }
        })

        scanQueue.clear()

        // Queue order follows the iteration order of modelsToScan. Polling or removing from the
        // queue leaves modelsToScan untouched, so hasModelsInQueue reflects the last addTypes
        // call, not the queue's current size.
        scanQueue.addAll(modelsToScan)
    }

    /**
     * Returns a set of the [BluetoothLeDevice]s from the registered [BluetoothLeModels]
     */
    fun getAssociatedBluetoothLeDevices(): Set<BluetoothLeDevice> {
        return associatedBluetoothLeDevices
    }

    private fun findAssociatedBluetoothLeDevices() {
        getAssociatedMacAddress(allModelsFound).forEach { (bluetoothLeModel, macAddresses) ->
            macAddresses.forEach { macAddress ->
                adapter.getRemoteDevice(macAddress)?.let { device ->
                    associatedBluetoothLeDevices.add(BluetoothLeDevice(device, bluetoothLeModel))
                }
            }
        }
    }

    /**
     * Returns an empty list when no companion manager is available. Models whose stored lookup
     * returns null are dropped. The lookup is keyed by type, so models that share a type get the
     * same addresses.
     */
    private fun getAssociatedMacAddress(modelsToConnect: Set<BluetoothLeModel>): List<Pair<BluetoothLeModel, Set<String>>> {
        return serviceProvider.companionDeviceManager?.let { manager ->
            modelsToConnect.mapNotNull {
                associationStore.getAssociatedMacAddresses(it.type, manager)?.let { macAddress ->
                    Pair(it, macAddress)
                }
            }
        } ?: emptyList()
    }

    /**
     * Leaves the head in place, so the model stays queued while its chooser is pending.
     */
    fun peekQueue(): BluetoothLeModel? {
        return scanQueue.peek()
    }

    /**
     * Removes the head; used once the user has granted or denied a device.
     */
    fun pollQueue(): BluetoothLeModel? {
        return scanQueue.poll()
    }

    fun removeFromQueue(bluetoothLeModel: BluetoothLeModel) {
        scanQueue.remove(bluetoothLeModel)
    }
}
