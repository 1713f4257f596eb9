package com.belvarex.bluetooth.manager

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.companion.CompanionDeviceManager
import android.content.Intent
import android.content.IntentSender
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import com.belvarex.bluetooth.launcher.LauncherType
import com.belvarex.bluetooth.launcher.RegisterActivityResultLauncher
import com.belvarex.bluetooth.launcher.RegisterResultLauncher

class RegisterResultManager(
    private val registerResultLauncher: RegisterResultLauncher<LauncherType> = RegisterActivityResultLauncher(),
) {

    /**
     * Holds a single listener; each setBluetoothLeCallback call replaces the previous one.
     */
    private var callback: BluetoothLeCallback? = null

    /**
     * A missing result intent or missing device extra is reported as a denial, so a cancelled
     * chooser reaches onDeviceDenied.
     */
    private val deviceCallback: (ActivityResult) -> Unit = { activityResult: ActivityResult ->
        val device =
            activityResult.data?.getParcelableExtra<ScanResult>(CompanionDeviceManager.EXTRA_DEVICE)?.device
        if (device != null) {
            callback?.onDeviceGranted(device)
        } else {
            callback?.onDeviceDenied()
        }
    }

    /**
     * Any result code other than RESULT_OK, including cancel, counts as a refusal.
     */
    private val enableBluetoothCallback: (ActivityResult) -> Unit = { activityResult: ActivityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            callback?.onBluetoothEnabled()
        } else {
            callback?.onEnableBluetoothDenied()
        }
    }

    /**
     * Both callbacks are set before register so the launcher has a handler for each launcher type
     * when it registers with the activity.
     */
    fun register(activity: ComponentActivity) {
        // callbacks are keyed by the launcher type they handle
        registerResultLauncher.setRegisterResultCallback(
            LauncherType.DeviceLauncher::class to deviceCallback,
        )
        registerResultLauncher.setRegisterResultCallback(
            LauncherType.EnableBluetoothLauncher::class to enableBluetoothCallback,
        )
        registerResultLauncher.register(activity)
    }

    fun unregister() {
        registerResultLauncher.unregister()
    }

    fun setBluetoothLeCallback(callback: BluetoothLeCallback) {
        this.callback = callback
    }

    fun enableBluetooth() {
        // Launches the system request to turn Bluetooth on; the outcome arrives in
        // enableBluetoothCallback.
        registerResultLauncher.launch(
            LauncherType.EnableBluetoothLauncher(
                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
            ),
        )
    }

    /**
     * The chooser IntentSender may be null; it is passed through unchanged to the launcher.
     */
    fun requestDevicePermission(chooserLauncher: IntentSender?) {
        registerResultLauncher.launch(LauncherType.DeviceLauncher(chooserLauncher))
    }

    interface BluetoothLeCallback {
        /**
         * Called on ActivityResult whenever CompanionDeviceManager finds a device that is
         * compatible with the [ScanFilter]
         *
         * @param bluetoothDevice the BluetoothDevice chosen by the system's fragment to connect to
         * @see [CompanionDeviceManager]
         * @see [ScanFilter]
         */
        fun onDeviceGranted(bluetoothDevice: BluetoothDevice)

        /**
         * Called on ActivityResult whenever the user cancels the system fragment
         */
        fun onDeviceDenied()

        /**
         * Called on ActivityResult whenever the user grants bluetooth enabling permissions
         */
        fun onBluetoothEnabled()

        /**
         * Called on ActivityResult whenever the user denies bluetooth enabling
         */
        fun onEnableBluetoothDenied()
    }
}
