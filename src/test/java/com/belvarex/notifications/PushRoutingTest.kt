/*
 * Checks how push broadcasts are routed: an opened push with a link no screen handles starts the
 * main activity, channel setup creates the default channel plus one per registered setting plugin,
 * and a received payload for a screen not shown is stored until that screen is presented. Plugins
 * registered through register are recorded in added and removed after each test.
 */
package com.belvarex.notifications

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.waitFor
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.notifications.config.notification.NotificationConfigImpl
import com.belvarex.notifications.inapp.di.InAppMessageComponent
import com.belvarex.notifications.inapp.di.InAppMessageModule
import com.belvarex.notifications.inapp.model.InAppMessage.ContextType
import com.belvarex.notifications.plugin.inapp.SyncUserPlugin
import com.belvarex.notifications.receive.PushAction
import com.belvarex.notifications.reminders.plugin.WeightInReminderNotificationSettingPlugin
import com.belvarex.plugins.Plugin
import com.belvarex.plugins.Plugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Push broadcasts through the manifest's receiver, the app's channels and its in-app payload queue. */
@RunWith(RobolectricTestRunner::class)
class PushRoutingTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val added = mutableListOf<Plugin<*, *>>()

    /**
     * Returns the plugin it registers, so a test can keep it while it is also recorded for
     * removal.
     */
    private fun <P : Plugin<*, *>> register(plugin: P): P = plugin.also { Plugins.add(it); added += it }

    @After
    fun unregister() {
        Plugins.removeAll(added.toSet())
    }

    private fun push(action: PushAction, extras: Bundle) {
        // The package is set so the broadcast reaches the app's own manifest receiver for this
        // action.
        app.sendBroadcast(Intent(action.intentSuffix).setPackage(app.packageName).putExtras(extras))
        // Idling the main looper runs the receiver before the caller's assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anOpenedPushWhoseLinkNoScreenHandlesOpensTheMainActivity() {
        AppHost().launch()
        // Clears activities started during launch, so nextStartedActivity afterwards is the one
        // the push started.
        shadowOf(app).clearNextStartedActivities()

        push(PushAction.CLICKED, Bundle().apply { putString("uri", "elsewhere://nowhere") })

        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started?.component?.className)
        // Started from a broadcast rather than an activity, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue(started!!.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun theDefaultChannelAndOneChannelPerSettingPluginAreCreated() {
        AppHost().launch()
        register(WeightInReminderNotificationSettingPlugin())
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Called directly rather than through launch, so the channels checked are the ones this
        // call creates with the plugin registered.
        NotificationConfigImpl().setupNotifications(app, manager)

        val channels = manager.notificationChannels.map { it.id }.toSet()
        // An exact set: the default channel plus one per registered setting plugin, with no
        // others.
        assertEquals(setOf("WW_General", "WW_Weight_In_Reminder"), channels)
    }

    @Test
    fun aPushForAScreenNotShownIsStoredThenHandedOnWhenTheScreenShows() {
        AppHost().launch()
        register(SyncUserPlugin(app.getAppComponent().userManager()))
        // Reads the same storage the push handling writes, through the module's providers.
        val stored = InAppMessageModule.provideInAppMessageDatabase(InAppMessageModule.provideSqlDriver(app))
            .inAppMessageStorageQueries
        // Counts the stored payloads for the food context only.
        val payloads = { stored.getPayload(ContextType.MY_DAY_FOOD.raw).executeAsList().size }
        // The routing fields travel in a bundle nested under "extra" in the push's extras.
        val extra = Bundle().apply {
            putString("messageType", "syncUser")
            putString("contextType", ContextType.MY_DAY_FOOD.raw)
        }

        push(PushAction.RECEIVED, Bundle().apply { putBundle("extra", extra) })
        // Polled until the payload appears, rather than assumed stored once the looper is idle.
        waitFor("the payload was not stored") { payloads() == 1 }

        // Tells the processor the food screen is showing, which should take its stored payload out
        // of storage.
        InAppMessageComponent.getComponent(app).inBoundInAppMessageProcessor().presented(app, ContextType.MY_DAY_FOOD)
        waitFor("the payload was not handed on") { payloads() == 0 }
    }
}
