/*
 * End-to-end checks of blood glucose tracking against a BloodGlucoseServer whose address is
 * written into NetworkingSettings under DIABETES_BASE_URL. The first test resolves the tracking
 * link to its intents and starts the last one. It then fills and submits the form through
 * semantics actions and reads the server's saved entry. The second test hosts the glucose fragment
 * in a bare activity and waits for today's time in range. Each test signs in its own user, and
 * tearDown undoes the setting, the cached component, the tracker day and the server so later tests
 * start fresh.
 */
package com.belvarex.diabetes

import android.app.Activity
import android.app.Application
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.belvarex.host.signIn
import com.belvarex.diabetes.glucometrics.ui.GlucometricsAppIaFragmentProvider
import androidx.fragment.app.FragmentActivity
import com.belvarex.diabetes.di.DIABETES_BASE_URL
import com.belvarex.diabetes.di.DiabetesSingleton
import com.belvarex.diabetes.tracking.ui.BloodSugarTrackingActivity
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.diabetes.BloodGlucoseServer

/** Blood glucose tracking opened by its link (registered by the app's PluginInitializer), and My Day's glucose tab. */
@RunWith(RobolectricTestRunner::class)
class BloodGlucoseTrackingTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * One server per test instance, stopped in tearDown.
     */
    private val server = BloodGlucoseServer()

    @After
    fun tearDown() {
        NetworkingSettings.remove(DIABETES_BASE_URL)
        // Clears the static diabetesComponent field through reflection, so the next test does not
        // start with the component this one created.
        DiabetesSingleton::class.java.getDeclaredField("diabetesComponent").apply { isAccessible = true }.set(null, null)
        TrackerDateManager().putTrackerDate(Date()) // a tracked entry moves the process-wide tracker day to its own
        server.stop()
    }

    /**
     * Waits via waitFor, stepping with pumpMainLooper, until a node that matches and has a click
     * action exists. It then invokes that action directly rather than by touch, and pumps once
     * more so its effects run.
     */
    private fun press(what: String, match: (SemanticsNode) -> Boolean) {
        val clickable = { composeNodes().firstOrNull { match(it) && it.config.getOrNull(SemanticsActions.OnClick) != null } }
        waitFor(what, step = ::pumpMainLooper) { clickable() != null }
        clickable()!!.config[SemanticsActions.OnClick].action!!.invoke()
        pumpMainLooper()
    }

    @Test
    fun theTrackingLinkOpensTrackingWhereAnEntryTrackedIsSaved() {
        // Each test uses a fresh random uuid with hasDiabetes set.
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "kim52", hasDiabetes = true)) }
        NetworkingSettings.putString(DIABETES_BASE_URL, server.baseUrl())

        val intents = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app/track-blood-glucose")) }
        // The last intent in the list must be the tracking screen; the assertion below checks its
        // class.
        val tracking = intents!!.last()
        assertEquals(BloodSugarTrackingActivity::class.java.name, tracking.component?.className)
        val activity = Robolectric.buildActivity(BloodSugarTrackingActivity::class.java, tracking).setup().get()
        wakeComposeDispatcher()

        // The first node with a SetText action is taken to be the glucose field.
        val field = { composeNodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }
        waitFor("the blood glucose field", step = ::pumpMainLooper) { field() != null }
        field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("120"))
        pumpMainLooper()
        press("the fasting tag") { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Fasting" } }
        press("the track button") { node -> node.config.getOrNull(SemanticsProperties.TestTag) == "Done button" }

        waitFor("the saved entry", step = ::pumpMainLooper) { server.entries().values.any { it.contains("\"bloodGlucoseValue\":120") } }
        // single requires exactly one saved entry. The pattern only matches a tags array of one
        // string, so any second tag would leave the list empty and fail the check.
        assertEquals(listOf("Fasting"), Regex("\"trackTags\":\\[\"([^\"]*)\"]").findAll(server.entries().values.single()).map { it.groupValues[1] }.toList())
        // A successful save finishes the activity, with RESULT_OK checked next.
        waitFor("tracking to close", step = ::pumpMainLooper) { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun myDaysGlucoseTabShowsTodaysTimeInRange() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "kim53", hasDiabetes = true)) }
        // The server is set up with 72 as today's time in range before its address is stored.
        NetworkingSettings.putString(DIABETES_BASE_URL, server.timeInRangeToday(72).baseUrl())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val glucose = GlucometricsAppIaFragmentProvider().fragment()
        // commitNow adds the fragment synchronously, so its view exists before the waits below
        // begin.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, glucose).commitNow()
        wakeComposeDispatcher()
        val todaysTimeInRange = { composeNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "daily_tir_percentage" } }
        waitFor("today's time in range", step = ::pumpMainLooper) {
            // Passes once the tagged node's text reads "72%"; a missing node counts as not yet.
            todaysTimeInRange()?.config?.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "72%" }
        }
    }
}
