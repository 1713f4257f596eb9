/*
 * Drives the reminder screens under Robolectric and checks what is kept after each test presses
 * done or save. A deep link resolved through the registered plugin opens the setup screen, and the
 * edit screen is reached either by a direct start or from the settings row. The first two tests
 * never set the notifications base URL, so the save fails and they check that nothing is recorded
 * or that the result is cancelled. The third signs a member in, points the client at a server
 * holding one reminder and forces two feature flags. It then follows an edit to that server and
 * back to the settings row. tearDown undoes the process-wide changes the tests make: plugins,
 * forced flags, sign-in, base URLs and the cached component.
 */
package com.belvarex.notifications

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.TimePicker
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.MutableProviderSettings
import com.belvarex.experiment.api.model.ForcedFlag
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.notifications.reminders.common.NotificationReminderType
import com.belvarex.notifications.reminders.common.ReminderMode
import com.belvarex.notifications.reminders.common.RemindersDataModel
import com.belvarex.notifications.reminders.di.NOTIFICATIONS_BASE_URL
import com.belvarex.notifications.reminders.di.NotificationReminderComponent
import com.belvarex.notifications.reminders.edit.ui.EditNotificationReminderActivity
import com.belvarex.notifications.reminders.plugin.WeightReminderSetupDeepLinkPlugin
import com.belvarex.notifications.reminders.settings.ui.RemindersSettingsView
import com.belvarex.notifications.reminders.ui.NotificationReminderActivity
import com.belvarex.notifications.settings.NotificationSettingsActivity
import com.belvarex.plugins.Plugins
import java.time.OffsetDateTime
import java.time.ZoneId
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
import standin.reminders.RemindersServer
import standin.signin.SignInServer

/**
 * The reminder screens: the weigh-in reminder link and the settings screen's reminder row (registered as the
 * shell registers them) and the edit screen.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderSetupTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Preference key handed to the reminder screens; the first test treats its presence in
     * persistent preferences as the mark that the weigh-in reminder was set.
     */
    private val prefKey = "weigh_in_day_notification_reminder_pref_key"
    /**
     * Forced flag values live in this shared store and persist across tests, so tearDown clears
     * them.
     */
    private val forced = MutableProviderSettings("experiments_forced")
    /**
     * Only the third test adds a reminder and points the client here, but tearDown stops it after
     * every test.
     */
    private val server = RemindersServer()
    /**
     * Stays null unless the third test ran; tearDown uses it to decide whether there is a member
     * to log out.
     */
    private var signIn: SignInServer? = null

    @After
    fun tearDown() {
        // Plugins is a process-wide registry, so the link plugin added by the first test must be
        // removed or it leaks into later tests.
        Plugins.removeAll(setOf(WeightReminderSetupDeepLinkPlugin))
        forced.clear()
        // The member is logged out while the sign-in server is still running, and only then is
        // that server stopped.
        signIn?.let { onWorker { app.getAppComponent().authFacade().logoutInternal(app) }; it.stop() }
        // Removing the overrides lets later tests fall back to whatever base URLs the app
        // configures.
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        NetworkingSettings.remove(NOTIFICATIONS_BASE_URL)
        clearReminderComponent()
        server.stop()
    }

    /** The reminder screens' component is kept process-wide on the first Application's component; cleared so this test's is used. */
    private fun clearReminderComponent() {
        // Passing null as the target makes reflection treat the field as static, and storing null
        // forces the next use to build a new component.
        NotificationReminderComponent.Companion::class.java.getDeclaredField("component")
            .apply { isAccessible = true }.set(null, null)
    }

    /** Runs [block] off the main thread while the main looper keeps going, as in the app. */
    private fun <T> onWorker(block: suspend () -> T): T = com.belvarex.host.offMain(block = block)

    /**
     * The screens finish only after the save call completes, so the test polls isFinishing instead
     * of checking straight after the click.
     */
    private fun waitToFinish(screen: Activity) = waitFor("the screen closes after the answer") { screen.isFinishing }

    @Test
    fun theLinkOpensTheSetupAndAReminderTheServerDoesNotTakeIsAskedForAgain() {
        // The app graph must be up before plugins are added or links resolved.
        AppHost().launch()
        Plugins.add(WeightReminderSetupDeepLinkPlugin)

        // getIntents is suspending; the link may give several intents, and the last one is the
        // screen checked below.
        val intent = runBlocking {
            LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app/weight-reminder-setup"))
        }!!.last()
        assertEquals(NotificationReminderActivity::class.java.name, intent.component?.className)
        // setup() runs create, start and resume; idling the main looper then runs the work the
        // screen posted, so the header is filled in.
        val screen = Robolectric.buildActivity(NotificationReminderActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val header = screen.findViewById<TextView>(R.id.mainHeaderTextView).text.toString()
        // Only the ending is compared, so whatever text precedes the phrase does not affect the
        // result.
        assertTrue(header, header.endsWith("set up your weigh-in reminder"))

        // Set at the default day and 08:00: the reminder service is not reachable from here.
        screen.findViewById<TextView>(R.id.reminderDoneButton).performClick()
        waitToFinish(screen)
        // With the save failed, the key is absent, so the setup remains on offer.
        assertFalse("a failed set leaves the reminder to be offered again",
            app.getAppComponent().persistentPreferencesManager().contains(prefKey))
    }

    @Test
    fun aReminderRowOpensItsEditScreenAndAChangeTheServerDoesNotTakeIsCancelled() {
        AppHost().launch()
        // The settings screen's reminder row opens the edit screen for the member's reminder.
        val settings = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The id "s1" and type match the reminder the third test stores on the server.
        val reminder = RemindersDataModel(NotificationReminderType.WEIGH_IN_REMINDER.value, "s1", "2026-12-14T08:30:00.000Z")
        EditNotificationReminderActivity.startWith(settings, ReminderMode.UPDATE, reminder, prefKey) {}
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric records started activities instead of launching them, so the edit screen is
        // built by hand from the recorded intent.
        val intent = shadowOf(settings).nextStartedActivityForResult.intent
        val edit = Robolectric.buildActivity(EditNotificationReminderActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // UPDATE mode with an existing reminder shows the delete button.
        assertEquals("an existing reminder can be deleted", View.VISIBLE, edit.findViewById<View>(R.id.deleteButton).visibility)

        // Saved: the reminder service is not reachable from here.
        edit.findViewById<View>(R.id.saveButton).performClick()
        waitToFinish(edit)
        // A save the server rejects closes the screen with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).resultCode)
    }

    @Test
    fun theSettingsScreenListsTheMembersReminderAndAnEditSavedThereReachesTheServer() {
        AppHost().launch()
        // Drops any component cached from an earlier Application so these screens get one built on
        // this test's.
        clearReminderComponent()
        // The reminders are the signed-in member's: the client's token check runs before each call.
        signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn!!.baseUrl())
        // The sign-in runs off the main thread and completes before the test goes on.
        onWorker { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        server.addReminder(NotificationReminderType.WEIGH_IN_REMINDER.value, "s1", "2026-12-14T08:30:00.000Z")
        NetworkingSettings.putString(NOTIFICATIONS_BASE_URL, server.baseUrl())
        forced.store(ForcedFlag(5, ExperimentId(TrackerFeatures.ProfilePushMasterSwitch.name), true))
        // With both features forced on, the settings screen is expected to show exactly one
        // reminder row; single() below fails on none or several.
        forced.store(ForcedFlag(6, ExperimentId(TrackerFeatures.WeighInReminderSetByMember.name), true))

        val settings = Robolectric.buildActivity(
            NotificationSettingsActivity::class.java, NotificationSettingsActivity.createIntent(app),
        ).setup().get()
        val row = settings.findViewById<ViewGroup>(R.id.notificationsSettingsContainer).children
            .filterIsInstance<RemindersSettingsView>().single()
        // A lambda, so each poll reads the caption's current text.
        val caption = { row.findViewById<TextView>(R.id.caption).text.toString() }
        // The server time carries an offset; the row and the picker show local time, so values are
        // compared in the system zone.
        val atLocal = { time: String -> OffsetDateTime.parse(time).atZoneSameInstant(ZoneId.systemDefault()) }
        val held = atLocal("2026-12-14T08:30:00.000Z")
        // Converts the 24-hour local hour to a 12-hour one: 8 gives (19 % 12) + 1 = 8, 0 gives 12,
        // 13 gives 1.
        waitFor("the row shows the held reminder") { row.isChecked && caption().contains("${(held.hour + 11) % 12 + 1}:30") }

        // The row opens the edit screen; the reminder is moved to 19:45 and saved.
        row.findViewById<View>(R.id.label).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(settings).nextStartedActivityForResult.intent
        val edit = Robolectric.buildActivity(EditNotificationReminderActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The picker takes 24-hour fields, so 19 means 7 in the evening.
        edit.findViewById<TimePicker>(R.id.timePicker).apply { hour = 19; minute = 45 }
        edit.findViewById<View>(R.id.saveButton).performClick()
        waitToFinish(edit)
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        val saved = atLocal(server.timeOf("s1"))
        // The server stores the saved time with an offset; seen in the local zone it must read
        // 19:45, the time set on the picker.
        assertEquals(listOf(19, 45), listOf(saved.hour, saved.minute))

        // Back on the settings screen, the row lists the reminder again from the server.
        shadowOf(settings).receiveResult(intent, Activity.RESULT_OK, null)
        // 19:45 on the row's 12-hour clock: (19 + 11) % 12 + 1 = 7.
        waitFor("the row shows the saved time") { caption().contains("7:45") }
    }
}
