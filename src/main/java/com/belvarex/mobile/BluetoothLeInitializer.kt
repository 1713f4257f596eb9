/*
 * Starts the Bluetooth LE library at app startup through androidx.startup. It gives the library a
 * configuration built on the app component's user manager, the Application, and the persistent
 * preferences manager.
 */
package com.belvarex.mobile

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.belvarex.bluetooth.BluetoothLe
import com.belvarex.foundation.getAppComponent
import com.belvarex.mobile.plugin.BluetoothLeConfiguration

class BluetoothLeInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val bluetoothLeConfiguration = BluetoothLeConfiguration(
            userManager = getAppComponent(context).userManager()
        )
        BluetoothLe.init(
            config = bluetoothLeConfiguration,
            application = context.applicationContext as Application,
            sharedPreferences = getAppComponent(context).persistentPreferencesManager()
        )
    }

    /**
     * No declared dependencies, so androidx.startup does not need to run any other initializer
     * before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
