package com.belvarex.mobile

import com.belvarex.bluetooth.BluetoothLe
import com.belvarex.foundation.manager.PersistentPreferencesManager
import com.belvarex.host.AppHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartupTest {

    /** App Startup runs `WWInitializer`, which pulls in the shell's `BluetoothLeInitializer`: the app's Bluetooth layer is set up with the persistent preferences. */
    @Test
    fun theAppsStartSetsUpBluetooth() {
        AppHost().launch()

        assertTrue(BluetoothLe.getInstance().sharedPreferences is PersistentPreferencesManager)
    }
}
