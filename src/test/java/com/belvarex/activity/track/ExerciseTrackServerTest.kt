/*
 * Drives ExerciseTrackActivity under Robolectric against a local HealthTrackingServer that knows
 * one activity. Before each test a fresh user is signed in. Afterwards the test logs out, removes
 * the base URL, stops the server and restores the current date. Each test builds the screen from
 * an intent, edits its duration or steps field, waits on the track button's enabled state as
 * pricing completes, and destroys the screen in a finally block. Tracking ends with the activity
 * finishing and an Exercise in its result intent. The server's stored exercises, read as JSON
 * text, are then checked for minutes, steps and points.
 */
package com.belvarex.activity.track

import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.belvarex.activity.R
import com.belvarex.activity.common.ActivitySingleton
import com.belvarex.activity.common.model.ActivityType
import com.belvarex.activity.common.model.Exercise
import com.belvarex.activity.common.model.ExerciseType
import com.belvarex.activity.track.activity.ExerciseTrackActivity
import com.belvarex.connected_devices.data.services.HTS_BASE_URL
import com.belvarex.datetime.DateRepository
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.hts.HealthTrackingServer

/**
 * The track screen on the health tracking stand-in (`hts_base_url`): an activity tracked from search is kept by the
 * service with its minutes and points and handed back; opened again as logged, deleting it drops it there. An emptied
 * duration cannot be tracked; the one typed next is priced again and tracked with its points. A steps activity counts
 * steps instead, priced and kept as steps.
 */
@RunWith(RobolectricTestRunner::class)
class ExerciseTrackServerTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A random uuid per instance, so each test signs in as a distinct user.
     */
    private val user = User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "kit77")
    private val server = HealthTrackingServer().activity("run-1", "Running", "Outdoor run", 2)
    /**
     * The current date is captured at construction and written back in tearDown, so a test that
     * moves it cannot affect the next one.
     */
    private val day = DateRepository.currentDate.value

    @Before
    fun setUp() {
        // Logging out first drops whatever an earlier test left in ActivitySingleton before the
        // base URL is pointed at this server.
        ActivitySingleton.logout()
        NetworkingSettings.putString(HTS_BASE_URL, server.baseUrl())
        // Sign-in runs off the main thread, after the base URL is set.
        offMain { signIn(user) }
    }

    @After
    fun tearDown() {
        ActivitySingleton.logout()
        NetworkingSettings.remove(HTS_BASE_URL)
        server.stop()
        DateRepository.currentDate.value = day
    }

    @Test
    fun aTrackedActivityIsKeptAndDeletedOnTheService() {
        val running = ActivityType(code = "RUN", name = "running", descriptor = "Outdoor run", eid = "run-1")
        val tracking = Robolectric.buildActivity(ExerciseTrackActivity::class.java,
            ExerciseTrackActivity.getIntent(app, running, ExerciseType.SEARCH, null)).setup()
        // The screen is destroyed in finally even when a wait or assertion fails; the try block's
        // value is the returned Exercise.
        val exercise = try {
            val track = tracking.get().findViewById<View>(R.id.track_activity_button)
            // The new entry's 15 minutes are priced by the service before it can be tracked.
            waitFor("the points") { track.isEnabled }
            track.performClick()
            // The screen finishing is the sign that the track call completed.
            waitFor("the tracked entry") { tracking.get().isFinishing }
            // The saved entry comes back as a Parcelable under activity_object_extra; !! fails the
            // test if it is absent.
            shadowOf(tracking.get()).resultIntent.getParcelableExtra<Exercise>("activity_object_extra")!!
        } finally {
            tracking.pause().stop().destroy()
        }
        val kept = server.exercises()
        // Exactly one exercise is stored, under the id the screen handed back.
        assertEquals(listOf(exercise._id), kept.keys.toList())
        // The stored JSON text is matched literally, so key order and spacing matter: 15 minutes,
        // 0 steps, 30 points.
        assertTrue(kept.getValue(exercise._id!!).contains("\"minutes\":15,\"steps\":0,\"points\":30"))
        assertEquals(15, exercise.duration)

        // Reopened in LOG mode with the returned exercise, where the delete button is used.
        val logged = Robolectric.buildActivity(ExerciseTrackActivity::class.java,
            ExerciseTrackActivity.getIntent(app, exercise, ExerciseType.LOG)).setup()
        try {
            logged.get().findViewById<View>(R.id.delete_activity_button).performClick()
            waitFor("the deletion") { logged.get().isFinishing }
        } finally {
            logged.pause().stop().destroy()
        }
        // The deletion reached the server: no stored exercise remains.
        assertTrue(server.exercises().isEmpty())
    }

    @Test
    fun anEmptiedDurationCannotBeTrackedAndTheNextOneIsPricedAgain() {
        val running = ActivityType(code = "RUN", name = "running", descriptor = "Outdoor run", eid = "run-1")
        val tracking = Robolectric.buildActivity(ExerciseTrackActivity::class.java,
            ExerciseTrackActivity.getIntent(app, running, ExerciseType.SEARCH, null)).setup()
        try {
            val track = tracking.get().findViewById<View>(R.id.track_activity_button)
            val minutes = tracking.get().findViewById<EditText>(R.id.edt_duration_steps)
            waitFor("the points") { track.isEnabled }
            // Emptying the field must turn the button off; it must come back on only after the
            // typed 20 is priced.
            minutes.setText("")
            waitFor("the track button off") { !track.isEnabled }
            minutes.setText("20")
            waitFor("the new points") { track.isEnabled }
            track.performClick()
            waitFor("the tracked entry") { tracking.get().isFinishing }
        } finally {
            tracking.pause().stop().destroy()
        }
        // single() also asserts that exactly one exercise was stored; 20 minutes pair with 40
        // points, as 15 paired with 30 above.
        assertTrue(server.exercises().values.single().contains("\"minutes\":20,\"steps\":0,\"points\":40"))
    }

    @Test
    fun aStepsActivityIsCountedInStepsPricedAndKeptAsSteps() {
        // The steps-per-point rule is set before the screen opens, so the first pricing already
        // uses it.
        server.stepsAPoint(1000)
        // isSteps makes the same field count steps instead of minutes.
        val walking = ActivityType(code = "steps", name = "steps", descriptor = "", eid = "steps", isSteps = true)
        val tracking = Robolectric.buildActivity(ExerciseTrackActivity::class.java,
            ExerciseTrackActivity.getIntent(app, walking, ExerciseType.SEARCH, null)).setup()
        val exercise = try {
            val track = tracking.get().findViewById<View>(R.id.track_activity_button)
            val count = tracking.get().findViewById<EditText>(R.id.edt_duration_steps)
            // A new steps entry starts at 3000 steps, priced by the service's steps rule before it can be tracked.
            assertEquals("3000", count.text.toString())
            waitFor("the points") { track.isEnabled }
            count.setText("")
            waitFor("the track button off") { !track.isEnabled }
            // Emptied and retyped as in the minutes test, but with a step count.
            count.setText("8500")
            waitFor("the new points") { track.isEnabled }
            track.performClick()
            waitFor("the tracked entry") { tracking.get().isFinishing }
            shadowOf(tracking.get()).resultIntent.getParcelableExtra<Exercise>("activity_object_extra")!!
        } finally {
            tracking.pause().stop().destroy()
        }
        assertEquals(8500, exercise.steps)
        // 8500 steps at the 1000 set by stepsAPoint are expected as 8 points with 0 minutes, so
        // the leftover 500 steps earn nothing.
        assertTrue(server.exercises().values.single().contains("\"minutes\":0,\"steps\":8500,\"points\":8"))
    }

    @Test
    fun aDurationTypedOverTheWholeFieldReplacesIt() {
        val running = ActivityType(code = "RUN", name = "running", descriptor = "Outdoor run", eid = "run-1")
        val tracking = Robolectric.buildActivity(ExerciseTrackActivity::class.java,
            ExerciseTrackActivity.getIntent(app, running, ExerciseType.SEARCH, null)).setup()
        try {
            val minutes = tracking.get().findViewById<EditText>(R.id.edt_duration_steps)
            // 45 typed over the whole of the new entry's 15, as after selecting it all.
            minutes.text.replace(0, minutes.text.length, "45")
            assertEquals("45", minutes.text.toString())
        } finally {
            tracking.pause().stop().destroy()
        }
    }

    @Test
    fun aDurationTypedPastEightHoursIsRefusedWithTheLimit() {
        val running = ActivityType(code = "RUN", name = "running", descriptor = "Outdoor run", eid = "run-1")
        val tracking = Robolectric.buildActivity(ExerciseTrackActivity::class.java,
            ExerciseTrackActivity.getIntent(app, running, ExerciseType.SEARCH, null)).setup()
        try {
            val minutes = tracking.get().findViewById<EditText>(R.id.edt_duration_steps)
            // 48 and then 0 make 480, the eight-hour limit, which is accepted; a further 0 would
            // make 4800, so the text stays 480 and an alert states the limit.
            minutes.setText("48")
            minutes.text.append("0")
            assertEquals("480", minutes.text.toString())
            minutes.text.append("0")
            assertEquals("480", minutes.text.toString())
            val refused = ShadowAlertDialog.getLatestAlertDialog()
            assertTrue(refused.isShowing)
            assertEquals("Enter a duration of up to 480 minutes.", shadowOf(refused).message.toString())
            refused.dismiss()
            // After the dismissal, the 480 left in the field is priced and turns the track button
            // on.
            waitFor("the points of 480 minutes") { tracking.get().findViewById<View>(R.id.track_activity_button).isEnabled }
        } finally {
            tracking.pause().stop().destroy()
        }
    }
}
