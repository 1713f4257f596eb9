/*
 * Runs through AndroidX App Startup, where create registers a BluetoothLeActivityCallback on the
 * Application. This happens only when BluetoothLeBuildUtil.systemHasBluetoothAccess returns true;
 * otherwise nothing is hooked.
 */
package com.belvarex.bluetooth.initializer

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.belvarex.bluetooth.BluetoothLeActivityCallback
import com.belvarex.bluetooth.BluetoothLeBuildUtil

public class BluetoothLeInitializer: Initializer<Unit> {
    override fun create(context: Context) {
        registerCallbacks(context)
    }
    private fun registerCallbacks(context: Context) {
        if (BluetoothLeBuildUtil.systemHasBluetoothAccess(context)){
            val app = context.applicationContext as Application
            app.registerActivityLifecycleCallbacks(BluetoothLeActivityCallback())
        }
    }

    /**
     * No other initializers need to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
