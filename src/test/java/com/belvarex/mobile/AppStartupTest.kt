package com.belvarex.mobile

import androidx.activity.ComponentActivity
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.belvarex.bluetooth.BluetoothLe
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.manager.PersistentPreferencesManager
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.runningRequests
import com.belvarex.host.waitFor
import com.belvarex.host.waitForRequestsBegunSince
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.notifications.di.NOTIFICATION_PREFERENCES_BASE_URL
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import standin.notificationpreferences.NotificationPreferencesServer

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

    /** A screen resumed (`AppLifecycleCallbacks`): a member who answered the push prompt has all push preferences set to the system's notification setting (on). */
    @Test
    fun aResumedScreenBringsTheMembersPushOptInToThePreferencesService() {
        val member = UUID.randomUUID()
        val server = NotificationPreferencesServer().addPreference(1, "Reminders", "Tracking reminders")
            .addPreference(2, "Coaching", "Messages from your coach")
        NetworkingSettings.putString(NOTIFICATION_PREFERENCES_BASE_URL, server.baseUrl())
        val earlierCalls = runningRequests()
        var screen: ActivityController<ComponentActivity>? = null
        try {
            val app = AppHost().application
            offMain { signIn(User(uuid = member, region = Region.UNITED_STATES, username = "sam")) }
            app.appComponent.userPreferencesManager().putString("notification_permission_status", "GRANTED")
            screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
            waitFor("the member's opt-in at the preferences service") {
                server.optedIn(member.toString(), 1) == true && server.optedIn(member.toString(), 2) == true
            }
        } finally {
            screen?.pause()?.stop()?.destroy()
            waitForRequestsBegunSince(earlierCalls)
            NetworkingSettings.remove(NOTIFICATION_PREFERENCES_BASE_URL)
            server.stop()
        }
    }
}
