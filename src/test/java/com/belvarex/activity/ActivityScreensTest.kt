/*
 * Starts the activity feature's screens with a signed-in user and checks what they show and send.
 * The goal tests drive ActivitySettingsActivity's view model by dispatching Actions and polling
 * its Mavericks state with waitFor. The tests that save point CMX_BASE_URL at a local CmxServer
 * and read back the body it received. Their finally blocks destroy the screen, remove the setting
 * and stop the server. Other tests cover the track screen's header, settings disabled offline
 * after a recreation, the logout plugin's component reset, and the request line of a custom
 * activity edit, captured from the OkHttpClient logger.
 */
package com.belvarex.activity

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.test.core.app.ApplicationProvider
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.belvarex.activity.common.ActivitySingleton
import com.belvarex.activity.model.CustomActivity
import com.belvarex.activity.ui.activity.ActivityCustomActivity
import com.belvarex.activity.common.model.ActivityType
import com.belvarex.activity.common.model.ExerciseType
import com.belvarex.activity.plugins.ActivityLogoutPlugin
import com.belvarex.activity.settings.presentation.Action
import com.belvarex.activity.settings.presentation.ui.ActivityGoalSettingsFragment
import com.belvarex.activity.settings.presentation.ui.ActivitySettingsActivity
import com.belvarex.activity.settings.presentation.ui.UpdateGoalTypeSelectionFragment
import com.belvarex.activity.track.activity.ExerciseTrackActivity
import com.belvarex.crm.dagger.CMX_BASE_URL
import com.belvarex.foundation.auth.user.model.GoalType
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.plugins.AndroidPlugin
import com.google.gson.Gson
import java.util.UUID
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import standin.cmx.CmxServer
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The activity part's screens as the app starts them, through ActivitySingleton's component. */
@RunWith(RobolectricTestRunner::class)
class ActivityScreensTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A fresh random id for each test instance.
     */
    private val user = User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")

    @Before
    fun setUp() {
        // Every test starts signed in, before any screen or component is built.
        offMain { signIn(user) }
    }

    @Test
    fun anActivityPickedFromSearchOpensReadyToTrack() {
        val running = ActivityType(code = "RUN", name = "running", descriptor = "Outdoor run", eid = null)
        // Opened as if picked from search, with no logged entry.
        val intent = ExerciseTrackActivity.getIntent(app, running, ExerciseType.SEARCH, null)
        val screen = Robolectric.buildActivity(ExerciseTrackActivity::class.java, intent).setup().get()

        // The header capitalizes the type's name: "running" is shown as "Running".
        assertEquals("Running", screen.findViewById<TextView>(R.id.header_title).text.toString())
        assertEquals("Outdoor run", screen.findViewById<TextView>(R.id.header_description).text.toString())
        // A new entry is tracked; only a logged one can be updated or deleted.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.track_activity_button).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.activity_update_delete_buttons).visibility)
    }

    @Test
    fun aMinutesTargetUnderTheMinimumIsRefused() {
        val screen = Robolectric.buildActivity(ActivitySettingsActivity::class.java, ActivitySettingsActivity.newIntent(app)).setup().get()
        val model = screen.viewModel

        // The test waits for the goal type to reach state before sending a value, so the value is
        // judged as minutes.
        model.dispatch(Action.SetGoalType(GoalType.MINUTES))
        waitFor("the minutes goal type") { withState(model) { it.updateGoalType == GoalType.MINUTES } }
        // "20" is refused here, while "150" is saved in the next test, so the minutes minimum lies
        // above 20 and at most 150.
        model.dispatch(Action.SetActivityGoalSettings("20"))
        waitFor("the refusal") { withState(model) { it.invalidGoalValueEntered } }
        // The refusal leaves the chosen goal type at MINUTES.
        assertEquals(GoalType.MINUTES, model.goalType)
    }

    @Test
    fun aMinutesTargetInRangeIsSavedForTheMember() {
        val server = CmxServer()
        // Set before the screen is built, and removed again in finally.
        NetworkingSettings.putString(CMX_BASE_URL, server.baseUrl())
        val controller = Robolectric.buildActivity(ActivitySettingsActivity::class.java, ActivitySettingsActivity.newIntent(app)).setup()
        try {
            val model = controller.get().viewModel
            model.dispatch(Action.SetGoalType(GoalType.MINUTES))
            waitFor("the minutes goal type") { withState(model) { it.updateGoalType == GoalType.MINUTES } }
            model.dispatch(Action.SetActivityGoalSettings("150"))
            waitFor("the saved target") { withState(model) { it.activityGoalSettingsUpdated is Success } }

            // The server parsed the sent body: minutesGoal is the number 150 and goalType is
            // "minutes".
            assertEquals(150, server.goalSettings().getInt("minutesGoal"))
            assertEquals("minutes", server.goalSettings().getString("goalType"))
        } finally {
            controller.pause().stop().destroy()
            NetworkingSettings.remove(CMX_BASE_URL)
            server.stop()
        }
    }

    @Test
    fun theSettingsShownAfterARecreationAreTurnedOffOffline() {
        val controller = Robolectric.buildActivity(ActivitySettingsActivity::class.java, ActivitySettingsActivity.newIntent(app)).setup()
        try {
            // Recreated first, so the offline check runs on the fragment as restored after
            // recreation.
            controller.recreate()
            val screen = controller.get()
            // Calls the screen's disconnect callback directly to simulate going offline.
            screen.onNetworkDisconnected()
            val shown = screen.supportFragmentManager.findFragmentById(R.id.settings_content) as PreferenceFragmentCompat
            assertFalse(shown.findPreference<Preference>(app.getString(R.string.key_current_goal_value))!!.isEnabled)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun logoutDropsTheActivityComponent() {
        val before = ActivitySingleton.getComponent(app)
        // Repeated calls return the same cached instance.
        assertTrue(before === ActivitySingleton.getComponent(app))
        ActivityLogoutPlugin().invoke(AndroidPlugin.Input(app, user))
        // After logout a new component is built in place of the old one.
        assertNotSame(before, ActivitySingleton.getComponent(app))
    }

    @Test
    fun theGoalTypePickedOnItsScreenIsSavedWithTheTarget() {
        val server = CmxServer()
        NetworkingSettings.putString(CMX_BASE_URL, server.baseUrl())
        val controller = Robolectric.buildActivity(ActivitySettingsActivity::class.java, ActivitySettingsActivity.newIntent(app)).setup()
        try {
            val screen = controller.get()
            // Queried again on each call, because navigation replaces the fragment in
            // settings_content.
            fun shown() = screen.supportFragmentManager.findFragmentById(R.id.settings_content) as PreferenceFragmentCompat
            fun <T : Preference> row(key: Int): T = shown().findPreference(app.getString(key))!!
            // An AndroidX Preference ignores performClick while it is disabled, so each tap first
            // waits for its row to be enabled.
            fun tap(key: Int) {
                waitFor("the row") { row<Preference>(key).isEnabled }
                row<Preference>(key).performClick()
            }

            tap(R.string.key_current_goal_value)
            waitFor("the goal settings") { shown() is ActivityGoalSettingsFragment }
            tap(R.string.key_unit_of_measurement)
            waitFor("the goal types") { shown() is UpdateGoalTypeSelectionFragment }
            tap(R.string.key_goal_type_steps)
            waitFor("steps") { withState(screen.viewModel) { it.updateGoalType == GoalType.STEPS } }
            // Choosing steps checks its box and clears the minutes box.
            assertTrue(row<CheckBoxPreference>(R.string.key_goal_type_steps).isChecked)
            assertFalse(row<CheckBoxPreference>(R.string.key_goal_type_minutes).isChecked)

            // Back returns from the goal type list to the goal settings, where the target field
            // is.
            screen.onBackPressedDispatcher.onBackPressed()
            waitFor("the goal settings again") { shown() is ActivityGoalSettingsFragment }
            val list = shown().listView
            var target: EditText? = null
            // The target is an EditText placed in a row's summary slot. Each poll idles the looper
            // and then measures and lays out the list at 1080 wide and at most 2000 tall, so its
            // rows exist as children that can be searched.
            waitFor("the target field", step = {
                shadowOf(android.os.Looper.getMainLooper()).idle()
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
                list.layout(0, 0, 1080, list.measuredHeight)
            }) { (0 until list.childCount).firstNotNullOfOrNull { list.getChildAt(it).findViewById<View>(android.R.id.summary) as? EditText }
                    ?.also { target = it } != null }
            // 5000 is saved as the steps goal, as the last assertion checks.
            target!!.setText("5000")
            tap(R.string.key_update_target)
            waitFor("the saved target") { withState(screen.viewModel) { it.activityGoalSettingsUpdated is Success } }

            assertEquals("steps", server.goalSettings().getString("goalType"))
            assertEquals(5000, server.goalSettings().getInt("stepsGoal"))
        } finally {
            controller.pause().stop().destroy()
            NetworkingSettings.remove(CMX_BASE_URL)
            server.stop()
        }
    }

    @Test
    fun aCustomActivityOpenedToEditIsUpdatedUnderItsId() {
        // The request line that the app's clients log as they send it ("--> PUT https://...").
        val sent = java.util.Collections.synchronizedList(mutableListOf<String>())
        val log = Logger.getLogger(OkHttpClient::class.java.name)
        val lines = object : Handler() {
            // Keeps each record's message. The list is synchronized because records can be
            // published from other threads.
            override fun publish(record: LogRecord) { sent += record.message }
            override fun flush() = Unit
            override fun close() = Unit
        }
        // The handler is removed in finally so later tests don't append to this list.
        log.addHandler(lines)
        try {
            // The JSON gives the custom activity the id "c-7" through its "_id" field.
            val rowing = Gson().fromJson("""{"_id":"c-7","name":"rowing"}""", CustomActivity::class.java)
            // Passing an existing custom activity under "custom_activity" opens the screen to edit
            // it.
            val intent = Intent(app, ActivityCustomActivity::class.java).putExtra("custom_activity", rowing)
            val screen = Robolectric.buildActivity(ActivityCustomActivity::class.java, intent).setup().get()
            screen.findViewById<EditText>(R.id.custom_activity_name).setText("Indoor rowing")
            screen.findViewById<View>(R.id.btn_create_update).performClick()

            // Waits for any line on the custom activities path. The assertion then needs a PUT to
            // c-7's path, and it prints every captured line if it fails.
            waitFor("the custom activity's request") { sent.any { it.contains("/activities/custom") } }
            assertTrue(sent.toString(), sent.any { it.startsWith("--> PUT ") && it.contains("/api/v2/cmx/members/~/activities/custom/c-7") })
        } finally {
            log.removeHandler(lines)
        }
    }
}
