package com.belvarex.bluetooth.manager

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.SharedPreferences
import com.belvarex.bluetooth.BluetoothLe
import com.belvarex.bluetooth.BluetoothLeBuildUtil
import com.belvarex.bluetooth.BluetoothLeDevice
import com.belvarex.bluetooth.BluetoothLeModelProvider
import com.belvarex.bluetooth.BluetoothLeProcessor
import com.belvarex.bluetooth.LifeCycleScopeProvider
import com.belvarex.bluetooth.SystemServiceProvider
import com.belvarex.bluetooth.exceptions.BluetoothLeException
import com.belvarex.bluetooth.model.BluetoothLeModel
import com.belvarex.bluetooth.permissions.PermissionChecker
import com.belvarex.bluetooth.store.BluetoothAssociationStore
import timber.log.Timber

@SuppressLint("NewApi")
class BluetoothLeManager private constructor(
    private val application: Application,
    sharedPreferences: SharedPreferences,
    private val registerResultManager: RegisterResultManager,
    private val bluetoothLeModelProvider: BluetoothLeModelProvider,
    private val systemServiceProvider: SystemServiceProvider,
    private val lifeCycleScopeProvider: LifeCycleScopeProvider,
    private val permissionChecker: PermissionChecker
) : RegisterResultManager.BluetoothLeCallback {

    /**
     * Every manager built here is registered with the shared BluetoothLe instance, which also
     * supplies all of its dependencies.
     */
    companion object {
        operator fun invoke(application: Application): BluetoothLeManager {
            val bluetoothLe = BluetoothLe.getInstance()
            val bluetoothLeManager = BluetoothLeManager(
                application,
                bluetoothLe.sharedPreferences,
                bluetoothLe.registerResultManager,
                bluetoothLe,
                bluetoothLe,
                bluetoothLe,
                bluetoothLe
            )
            // Passes the new manager to addManager on the shared instance before returning it.
            bluetoothLe.addManager(bluetoothLeManager)
            return bluetoothLeManager
        }
    }

    interface DeviceConnectCallback {
        /**
         * Invoked when the filter of the CompanionDeviceManager is set and
         * scan is about to start
         *
         * @see [DeviceConnectCallback.onDeviceGranted]
         * @see [DeviceConnectCallback.onDeviceDenied]
         */
        fun onStartScan()

        /**
         * The type of device the ui should expect when
         * [DeviceConnectCallback.onDeviceGranted] is invoked
         *
         * @param type [BluetoothLeModel.Type] returning what type of device was granted
         * @see [BluetoothLeModel.Type]
         */
        fun onDeviceGranted(type: BluetoothLeModel.Type)

        /**
         * The type of device the ui should expect when
         * [DeviceConnectCallback.onDeviceDenied] is invoked
         *
         * @param type Type [BluetoothLeModel.Type] returning what device from the
         * list in [BluetoothLeManager.connect] type was specified
         * @see [BluetoothLeModel.Type]
         * @see [BluetoothLeManager]
         */
        fun onDeviceDenied(type: BluetoothLeModel.Type)

        /**
         * This callback's purpose is display a failure message for
         * the current [BluetoothLeException] when thrown by each [BluetoothLeModel]
         * specified in [BluetoothLeModelProvider]
         *
         * @param error Throwable of the current [BluetoothLeException] when checking if
         * bluetooth is configured and ready to work with
         */
        fun onFailure(error: Throwable)

        /**
         * Invoked when the user agreed to enable bluetooth
         */
        fun onBluetoothEnabled()

        /**
         * Invoked when the user declined to enable bluetooth
         */
        fun onBluetoothDenied()
    }

    /**
     * Replaced on every connect call; results from RegisterResultManager go only to the most
     * recent processor.
     */
    private var bluetoothLeProcessor: BluetoothLeProcessor? = null

    private val adapter: BluetoothAdapter?
        get() {
            return systemServiceProvider.bluetoothManager?.adapter
        }

    private var deviceConnectCallback: DeviceConnectCallback? = null

    private val store: BluetoothAssociationStore = BluetoothAssociationStore(sharedPreferences)

    private var isScanning = false

    /**
     * Filled with the requested types only when Bluetooth is off and an enable request is made;
     * never read here.
     */
    private val bluetoothLeModelTypesToTryAndConnect = mutableListOf<BluetoothLeModel.Type>()

    fun connect(device: BluetoothLeDevice) {
        // Permission check applies only when BluetoothLeBuildUtil.bluetoothConnectRequired is
        // true; otherwise connection proceeds unchecked.
        if (BluetoothLeBuildUtil.bluetoothConnectRequired() && !permissionChecker.hasPermission(
                permission = Manifest.permission.BLUETOOTH_CONNECT,
            )
        ) {
            BluetoothLeException.NotAuthorized.also {
                Timber.e(it, "BluetoothLE: BLUETOOTH_CONNECT Permissions are not authorized")
                throw it
            }
        }
        // No DeviceConnectCallback is passed, so this path reports nothing back through one.
        bluetoothLeProcessor = BluetoothLeProcessor(
            application,
            bluetoothLeModelProvider,
            registerResultManager,
            store,
            systemServiceProvider,
            null,
            lifeCycleScopeProvider,
        ).also {
            it.connectDevice(device)
        }
    }

    fun connect(
        typesToConnect: Array<BluetoothLeModel.Type>,
        connectionTimeout: Long? = null,
        deviceConnectCallback: DeviceConnectCallback,
    ) {
        // Same check as the single-device connect; it throws before any callback or state is
        // stored.
        if (BluetoothLeBuildUtil.bluetoothConnectRequired() && !permissionChecker.hasPermission(
                permission = Manifest.permission.BLUETOOTH_CONNECT,
            )
        ) {
            BluetoothLeException.NotAuthorized.also {
                Timber.e(it, "BluetoothLE: BLUETOOTH_CONNECT Permissions are not authorized")
                throw it
            }
        }
        // Must be set before enableBluetooth so the enable result reaches this manager.
        registerResultManager.setBluetoothLeCallback(this)
        this.deviceConnectCallback = deviceConnectCallback
        // When Bluetooth is off, the scan does not start; the caller learns the outcome through
        // onBluetoothEnabled or onBluetoothDenied and must call connect again.
        if (!isBluetoothEnabled()) {
            bluetoothLeModelTypesToTryAndConnect.clear()
            bluetoothLeModelTypesToTryAndConnect.addAll(typesToConnect)
            requestToEnableBluetooth()
            return
        }
        // Returns silently with no callback when either system service is missing.
        if (systemServiceProvider.companionDeviceManager == null || systemServiceProvider.bluetoothManager == null) return
        // Set before scanning and cleared by the scan's completion lambda.
        isScanning = true
        bluetoothLeProcessor = BluetoothLeProcessor(
            application,
            bluetoothLeModelProvider,
            registerResultManager,
            store,
            systemServiceProvider,
            deviceConnectCallback,
            lifeCycleScopeProvider,
        ).also {
            // Scan with the given timeout, otherwise fall back to the scan's default timeout
            if (connectionTimeout != null) {
                // Only passes a timeout when one was given, so a null timeout leaves the scan's
                // own default in place.
                it.scan(typesToConnect, scanningTimeout = connectionTimeout) {
                    isScanning = false
                }
            } else {
                it.scan(typesToConnect) {
                    isScanning = false
                }
            }
        }
    }

    /**
     * Called on ActivityResult whenever CompanionDeviceManager finds a device that is
     * compatible with the [ScanFilter]
     *
     * @param bluetoothDevice the BluetoothDevice chosen by the system's fragment to connect to
     * @see [CompanionDeviceManager]
     * @see [ScanFilter]
     */
    override fun onDeviceGranted(bluetoothDevice: BluetoothDevice) {
        // Ignored if no processor exists, for example after clear.
        bluetoothLeProcessor?.onDeviceGranted(bluetoothDevice)
    }

    /**
     * Called on ActivityResult whenever the user cancels the system fragment
     */
    override fun onDeviceDenied() {
        bluetoothLeProcessor?.onDeviceDenied()
    }

    override fun onBluetoothEnabled() {
        deviceConnectCallback?.onBluetoothEnabled()
    }

    override fun onEnableBluetoothDenied() {
        deviceConnectCallback?.onBluetoothDenied()
    }

    /**
     * Queries the list of supported devices from the list provided to [BluetoothLeManager]
     *
     * @param type [BluetoothLeModel.Type] that the user passes as argument
     * @return [BluetoothLeModel] the BluetoothLeModel if it exists or null
     * @see [BluetoothLeManager]
     * @see [BluetoothLeModelProvider]
     */
    fun getBluetoothLeModel(type: BluetoothLeModel.Type) =
        bluetoothLeModelProvider.bluetoothLeModels.firstOrNull { it.type == type }

    /**
     * @param type [BluetoothLeModel.Type] that the user passes as argument
     * @return [BluetoothLeDevice] the BluetoothLeDevice created from the stored MAC
     */
    @SuppressLint("MissingPermission")
    fun getAssociatedDevice(
        type: BluetoothLeModel.Type,
    ): BluetoothLeDevice? {
        // Null when CompanionDeviceManager is unavailable, when no address is stored, or when
        // there is no adapter.
        return systemServiceProvider.companionDeviceManager?.let { manager ->
            val bluetoothLeModel = bluetoothLeModelProvider.bluetoothLeModels.first { it.type == type }
            val associatedAddress = store.getAssociatedMacAddresses(
                type,
                manager,
            )
            // Only the first stored address is used when several are associated.
            associatedAddress?.firstOrNull()?.let {
                adapter?.getRemoteDevice(it)?.run {
                    BluetoothLeDevice(
                        bluetoothDevice = this,
                        bleModel = bluetoothLeModel,
                    )
                }
            }
        }
    }

    /**
     * Checks to see whether there is a known device for an association from a List
     * of bluetoothDevices
     *
     * @param type the type that [BluetoothLeManager] is stored with
     * @return True or False in whether the [CompanionDeviceManager] device list contains a device
     * that corresponds to a device in the list provided to [BluetoothLeManager]
     */
    fun hasAssociations(
        type: BluetoothLeModel.Type,
    ): Boolean {
        return systemServiceProvider.companionDeviceManager?.let { manager ->
            store.hasAssociatedDevice(
                type,
                manager,
            )
        } ?: false
    }

    /**
     * Removes a device's association
     */
    fun removeAssociation(
        type: BluetoothLeModel.Type,
    ) {
        // Does nothing when CompanionDeviceManager is unavailable.
        systemServiceProvider.companionDeviceManager?.let { manager ->
            val bluetoothLeModel = getBluetoothLeModel(type)
            // If the device is still connected release it before removing the association.
            if (bluetoothLeModel != null && ((bluetoothLeModel.autoConnect && bluetoothLeModel.gattDevice.isGloballyActive) || bluetoothLeModel.gattDevice.isConnected())) {
                val associatedAddress = store.getAssociatedMacAddresses(
                    type,
                    manager,
                )
                // Release happens only when an associated address exists.
                associatedAddress?.firstOrNull()?.let {
                    bluetoothLeModel.gattDevice.release(true)
                }
            }
            // The stored association is removed whether or not a release happened.
            store.removeAssociation(type, manager)
        }
    }

    /**
     * Drops the current processor so later device results are ignored.
     */
    internal fun clear() {
        bluetoothLeProcessor = null
    }

    private fun isBluetoothEnabled(): Boolean {
        // A missing adapter counts as disabled, so connect will request enabling.
        return adapter?.isEnabled ?: false
    }

    private fun requestToEnableBluetooth() {
        registerResultManager.enableBluetooth()
    }
}
