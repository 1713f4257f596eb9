package com.belvarex.notifications

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.notifications.reminders.common.NotificationReminderType
import com.belvarex.notifications.reminders.common.ReminderMode
import com.belvarex.notifications.reminders.common.RemindersDataModel
import com.belvarex.notifications.reminders.edit.ui.EditNotificationReminderActivity
import com.belvarex.notifications.reminders.plugin.WeightReminderSetupDeepLinkPlugin
import com.belvarex.notifications.reminders.ui.NotificationReminderActivity
import com.belvarex.plugins.Plugins
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The reminder screens: the weigh-in reminder link (registered as the shell registers it) and the edit screen. */
@RunWith(RobolectricTestRunner::class)
class ReminderSetupTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefKey = "weigh_in_day_notification_reminder_pref_key"

    @After
    fun tearDown() {
        Plugins.removeAll(setOf(WeightReminderSetupDeepLinkPlugin))
    }

    private fun waitToFinish(screen: Activity) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!screen.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("the screen closes after the answer", screen.isFinishing)
    }

    @Test
    fun theLinkOpensTheSetupAndAReminderTheServerDoesNotTakeIsAskedForAgain() {
        AppHost().launch()
        Plugins.add(WeightReminderSetupDeepLinkPlugin)

        val intent = runBlocking {
            LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app/weight-reminder-setup"))
        }!!.last()
        assertEquals(NotificationReminderActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(NotificationReminderActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val header = screen.findViewById<TextView>(R.id.mainHeaderTextView).text.toString()
        assertTrue(header, header.endsWith("set up your weigh-in reminder"))

        // Set at the default day and 08:00: the reminder service is not reachable from here.
        screen.findViewById<TextView>(R.id.reminderDoneButton).performClick()
        waitToFinish(screen)
        assertFalse("a failed set leaves the reminder to be offered again",
            app.getAppComponent().persistentPreferencesManager().contains(prefKey))
    }

    @Test
    fun aReminderRowOpensItsEditScreenAndAChangeTheServerDoesNotTakeIsCancelled() {
        AppHost().launch()
        // The settings screen's reminder row opens the edit screen for the member's reminder.
        val settings = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val reminder = RemindersDataModel(NotificationReminderType.WEIGH_IN_REMINDER.value, "s1", "2026-12-14T08:30:00.000Z")
        EditNotificationReminderActivity.startWith(settings, ReminderMode.UPDATE, reminder, prefKey) {}
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(settings).nextStartedActivityForResult.intent
        val edit = Robolectric.buildActivity(EditNotificationReminderActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("an existing reminder can be deleted", View.VISIBLE, edit.findViewById<View>(R.id.deleteButton).visibility)

        // Saved: the reminder service is not reachable from here.
        edit.findViewById<View>(R.id.saveButton).performClick()
        waitToFinish(edit)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).resultCode)
    }
}
