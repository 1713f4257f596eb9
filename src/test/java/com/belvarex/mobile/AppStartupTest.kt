package com.belvarex.mobile

import androidx.activity.ComponentActivity
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.belvarex.bluetooth.BluetoothLe
import com.belvarex.foundation.manager.PersistentPreferencesManager
import com.belvarex.host.AppHost
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppStartupTest {

    /** App Startup runs `WWInitializer`, which pulls in the shell's `BluetoothLeInitializer`: the app's Bluetooth layer is set up with the persistent preferences. */
    @Test
    fun theAppsStartSetsUpBluetooth() {
        AppHost().launch()

        assertTrue(BluetoothLe.getInstance().sharedPreferences is PersistentPreferencesManager)
    }

    /** The app's process lifecycle observers: once its last screen has stopped, the log upload is queued. */
    @Test
    fun theAppGoingToTheBackgroundQueuesTheLogUpload() {
        val app = AppHost().application
        val work = WorkManager.getInstance(app)
        work.cancelUniqueWork("LogUploadWorker").result.get()
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        screen.pause().stop()
        // The process counts as stopped a moment (700 ms) after its last activity.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        waitFor("the queued log upload", step = ::pumpMainLooper) {
            work.getWorkInfosForUniqueWork("LogUploadWorker").get().any { it.state != WorkInfo.State.CANCELLED }
        }
        screen.destroy()
        work.cancelUniqueWork("LogUploadWorker").result.get()
    }
}

