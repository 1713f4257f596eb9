/*
 * Holds one process-wide Bluetooth LE object that a lifecycle callback wires to whichever activity
 * is current. init must run before getInstance. After that, the activity-bound scope,
 * system-service and permission wrappers and the manager are set and cleared as activities resume
 * or the app goes to the background. The class forwards its own SystemServiceProvider,
 * LifeCycleScopeProvider and PermissionChecker members to those wrappers, giving null or false
 * while none is set. It also starts and stops the configured service intents in bulk, and
 * disconnects or releases the devices of its models.
 */
package com.belvarex.bluetooth

import android.annotation.SuppressLint
import android.app.Application
import android.app.Service
import android.bluetooth.BluetoothManager
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager

import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

import com.belvarex.bluetooth.manager.BluetoothLeManager
import com.belvarex.bluetooth.manager.RegisterResultManager
import com.belvarex.bluetooth.model.BluetoothLeModel
import com.belvarex.bluetooth.permissions.PermissionChecker

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

import kotlin.reflect.KClass

/**
 * When using Dependency Injection and passing the interfaces you will need a pointer or
 * delegate to the the instance so that the injected data changes when the singleton instance changes.
 */
@SuppressLint("NewApi")
class BluetoothLe private constructor(
    private val config: BluetoothLeConfig,
    private val application: Application,
    internal val sharedPreferences: SharedPreferences,
) : BluetoothLeModelProvider,
    SystemServiceProvider, LifeCycleScopeProvider, PermissionChecker {

    internal companion object {

        /**
         * Each init call replaces this value; init does nothing to clear the state of an earlier
         * instance.
         */
        private var instance: BluetoothLe? = null

        fun init(
            config: BluetoothLeConfig,
            application: Application,
            sharedPreferences: SharedPreferences
        ) {
            instance = BluetoothLe(config, application, sharedPreferences)
        }

        /**
         * Throws until init has run at least once, so a caller reached before startup setup fails
         * here instead of getting null.
         */
        @Throws(RuntimeException::class)
        fun getInstance(): BluetoothLe = instance
            ?: throw RuntimeException("Must call init before fetching an instance")

    }

    internal val registerResultManager: RegisterResultManager = RegisterResultManager()

    override val bluetoothLeModels: Set<BluetoothLeModel> = config.bluetoothLeModels

    //one active at a time
    private var bluetoothLeManager: BluetoothLeManager? = null
    /**
     * These hold anonymous wrappers that capture an activity or its scope; clear sets them back to
     * null so the activity is no longer held.
     */
    private var systemServiceProvider: SystemServiceProvider? = null
    private var permissionChecker: PermissionChecker? = null
    private var lifeCycleScopeProvider: LifeCycleScopeProvider? = null

    internal fun startServiceIntents() {
        config.serviceIntents.forEach {
            // Only intents whose canExecute returns true are started, and hasStopped is set back
            // to false to mark the intent as running again.
            if (it.canExecute()) {
                it.hasStopped = false
                val intent = it.getIntent(application)
                try {
                    application.startService(intent) //may only be started if the app is in the foreground
                } catch (ise: IllegalStateException) {
                    Timber.e(ise) { "Illegal state starting $intent" }
                }
            }
        }
    }

    internal fun stopServiceIntents() {
        // Unlike start, every intent is stopped regardless of canExecute. Setting hasStopped to
        // true runs its callback on each call, even when the intent was already stopped.
        config.serviceIntents.forEach {
            it.hasStopped = true //has stopped for any reason
            val intent = it.getIntent(application)
            try {
                application.stopService(intent)
            } catch (ise: IllegalStateException) {
                Timber.e(ise) { "Illegal state stopping $intent " }
            }
        }
    }


    internal fun setLifeCycleScopeProvider(lifecycleScope: CoroutineScope) {
        lifeCycleScopeProvider = object : LifeCycleScopeProvider {
            override val scope: CoroutineScope
                get() = lifecycleScope
        }
    }


    /**
     * The getters look the service up on every access, and the safe cast yields null if the system
     * does not provide it.
     */
    internal fun setSystemServiceProvider(activity: ComponentActivity) {
        systemServiceProvider = object : SystemServiceProvider {
            override val bluetoothManager: BluetoothManager?
                get() = activity.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager

            override val companionDeviceManager: CompanionDeviceManager?
                get() = activity.getSystemService(Context.COMPANION_DEVICE_SERVICE) as? CompanionDeviceManager
        }
    }

    internal fun setPermissionChecker(activity: ComponentActivity) {
        permissionChecker = object : PermissionChecker {
            override fun hasPermission(permission: String): Boolean {
                return ContextCompat.checkSelfPermission(
                    activity,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            }

            override fun shouldShowRationale(permission: String): Boolean {
                return activity.shouldShowRequestPermissionRationale(permission)
            }
        }
    }

    /**
     * Order matters. The providers are dropped first, then the manager is cleared before its
     * reference is dropped. A model is cleared and its gatt device released only when the device
     * is not globally active, so a globally active connection survives the activity change.
     */
    internal fun clear() {
        permissionChecker = null
        systemServiceProvider = null
        lifeCycleScopeProvider = null
        bluetoothLeManager?.clear()
        bluetoothLeManager = null
        bluetoothLeModels.forEach {
            if (!it.gattDevice.isGloballyActive) {
                it.clear()
                it.gattDevice.release()
            }
        }
    }

    internal fun disconnectDevices() {
        bluetoothLeModels.forEach {
            it.gattDevice.disconnect()
        }
    }

    override val companionDeviceManager: CompanionDeviceManager?
        get() = systemServiceProvider?.companionDeviceManager

    override val bluetoothManager: BluetoothManager?
        get() = systemServiceProvider?.bluetoothManager

    override val scope: CoroutineScope?
        get() = lifeCycleScopeProvider?.scope

    /**
     * Returns false while no activity is registered, the same result a denied permission gives.
     */
    override fun hasPermission(permission: String): Boolean {
        return permissionChecker?.hasPermission(permission) ?: false
    }

    override fun shouldShowRationale(permission: String): Boolean {
        return permissionChecker?.shouldShowRationale(permission) ?: false
    }

    /**
     * Replaces any earlier manager without clearing it; only clear calls clear on the held
     * manager.
     */
    internal fun addManager(bluetoothLeManager: BluetoothLeManager) {
        this.bluetoothLeManager = bluetoothLeManager
    }

    interface BluetoothLeConfig {
        val bluetoothLeModels: Set<BluetoothLeModel>
        val serviceIntents: Set<ServiceIntent<out Service>>
    }

    /** Class to allow the passing of a Class<T> in a generic way **/
    abstract class ServiceIntent<out T : Service>(private val serviceKClass: KClass<T>) {

        /**
         * Builds a new Intent on each call, targeting the service class through the given context.
         */
        fun getIntent(context: Context): Intent {
            return Intent(
                context,
                serviceKClass.java
            )
        }

        /**
         * Setting true calls the abstract hasStopped callback before the value is stored; setting
         * false stores it without a callback.
         */
        internal var hasStopped: Boolean = false //must internal so it isn't considered a public member
            set(value) {
                if (value) {
                    hasStopped()
                }
                field = value
            }

        abstract fun canExecute(): Boolean
        abstract fun hasStopped()

    }


}
