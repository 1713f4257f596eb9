/*
 * Connects Bluetooth activity-result flows to a ComponentActivity's result registry. Call register
 * before launch: it creates a launcher for IntentSender requests and one for plain Intents under
 * fixed keys. Results come back through activityDeviceCallback or enableBluetoothCallback, which
 * forward them to the callback stored for the matching LauncherType class. Because these registry
 * calls have no lifecycle owner, both launchers stay registered until unregister runs.
 */
package com.belvarex.bluetooth.launcher

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import kotlin.reflect.KClass

internal class RegisterActivityResultLauncher: RegisterResultLauncher<LauncherType> {
    /**
     * Lookup uses exact KClass equality and takes the earliest-added entry, so a second callback
     * for the same type is stored but never invoked.
     */
    private val resultCallbacks = mutableSetOf<Pair<KClass<out LauncherType>, (ActivityResult) -> Unit>>()

    private var activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

    private var enableBluetoothResultLauncher: ActivityResultLauncher<Intent>? = null

    override fun register(activity: ComponentActivity) {
        // Existing launchers are released first, so calling register again, for example with a
        // recreated activity, replaces them instead of leaving the old ones registered under the
        // same keys.
        enableBluetoothResultLauncher?.unregister()
        activityResultLauncher?.unregister()

        activityResultLauncher = activity.activityResultRegistry.register(
            BLUETOOTH_DEVICE_REGISTER,
            ActivityResultContracts.StartIntentSenderForResult(),
            ::activityDeviceCallback
        )
        enableBluetoothResultLauncher = activity.activityResultRegistry.register(
            ENABLE_BLUETOOTH_REGISTER,
            ActivityResultContracts.StartActivityForResult(),
            ::enableBluetoothCallback
        )
    }

    override fun unregister() {
        enableBluetoothResultLauncher?.unregister()
        activityResultLauncher?.unregister()
        enableBluetoothResultLauncher = null
        activityResultLauncher = null

    }

    override fun setRegisterResultCallback(resultCallbackPair: Pair<KClass<out LauncherType>, (ActivityResult) -> Unit>) {
        resultCallbacks.add(resultCallbackPair)
    }

    /**
     * Does nothing if register hasn't run, or if a DeviceLauncher has no IntentSender.
     */
    override fun launch(type: LauncherType) {
        when (type) {
            is LauncherType.EnableBluetoothLauncher -> enableBluetoothResultLauncher?.launch(type.intent)
            is LauncherType.DeviceLauncher -> type.intentSender?.let {
                val request = IntentSenderRequest.Builder(it).build()
                activityResultLauncher?.launch(request)
            }
        }

    }

    private fun activityDeviceCallback(activityResult: ActivityResult){
        resultCallbacks.firstOrNull { it.first == LauncherType.DeviceLauncher::class }?.second?.invoke(activityResult)
    }

    private fun enableBluetoothCallback(activityResult: ActivityResult){
        resultCallbacks.firstOrNull { it.first == LauncherType.EnableBluetoothLauncher::class }?.second?.invoke(activityResult)
    }

    companion object {
        private const val BLUETOOTH_DEVICE_REGISTER = "activity_result#activity#bluetoothDevice"
        private const val ENABLE_BLUETOOTH_REGISTER = "activity_result#activity#enableBluetooth"
    }
}
