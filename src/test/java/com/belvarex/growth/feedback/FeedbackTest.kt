/*
 * Opens the feedback screens with the exact intent FeedbackActivity.startWith builds and posts
 * typed text to a local FeedbackServer. Setup drops the cached graph, points the feedback base URL
 * setting at the server and stores tokens so a member is signed in. Every screen goes through
 * open, which records it so that close can tear screens down in reverse before the setting is
 * removed, the graph dropped and the server stopped. send carries the shared flow: submit starts
 * disabled and text enables it. The test then waits first for the server to receive the post, then
 * for the screen to finish.
 */
package com.belvarex.growth.feedback

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.getAppComponent
import com.belvarex.growth.R
import com.belvarex.growth.di.GrowthSingleton
import com.belvarex.growth.feedback.di.FEEDBACK_BASE_URL
import com.belvarex.growth.feedback.response.ui.FeedbackResponseActivity
import com.belvarex.growth.feedback.ui.FeedbackActivity
import com.belvarex.host.jwt
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.feedback.FeedbackServer

/**
 * The feedback screens (the manifest's FeedbackActivity, as the settings' send-feedback opens it with
 * FeedbackActivity.startWith, and FeedbackResponseActivity with the same extras): the submit waits for text, the
 * signed-in member's typed feedback reaches the feedback stand-in (setting feedback_base_url) and the screen closes;
 * a post that fails is told and the screen stays.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    /**
     * A fresh server per test instance; its base URL is what the setting points at.
     */
    private val server = FeedbackServer()
    /**
     * Every controller opened, in order, so close can destroy them last-first.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** The feedback screen's graph (GrowthSingleton) is built afresh on this test's app, as in a new process. */
    @Before
    fun signInAndPoint() = runBlocking {
        GrowthSingleton.logout()
        NetworkingSettings.putString(FEEDBACK_BASE_URL, server.baseUrl())
        // One generated JWT fills both token fields of the stored response.
        val token = jwt()
        ApplicationProvider.getApplicationContext<Application>().getAppComponent().tokensManager()
            .storeTokens(OidcResponse("openid", 3600, "Bearer", token, token, "access"))
    }

    /** Closes the screens the test opened (their posts ended before they finished), points the setting back, drops the graph. */
    @After
    fun close() {
        // Reversed so a feedback screen is destroyed before the host that started it.
        opened.asReversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        NetworkingSettings.remove(FEEDBACK_BASE_URL)
        GrowthSingleton.logout()
        server.stop()
    }

    /**
     * The controller is recorded before setup, so close destroys it even if setup throws.
     */
    private fun <A : Activity> open(screen: ActivityController<A>): A = screen.also { opened += it }.setup().get()

    /**
     * A bare activity runs startWith. Robolectric records the intent instead of launching it, so
     * the test gets the real extras.
     */
    private fun startedFrom(area: String, message: String): Intent {
        val host = open(Robolectric.buildActivity(Activity::class.java))
        FeedbackActivity.startWith(host, area, message)
        return shadowOf(host).nextStartedActivity
    }

    private fun send(screen: Activity, text: String): String {
        val submit = screen.findViewById<Button>(R.id.feedbackSubmitButton)
        assertFalse(submit.isEnabled)
        screen.findViewById<EditText>(R.id.feedbackResponse).setText(text)
        assertTrue(submit.isEnabled)
        submit.performClick()
        // Waits for the post to arrive before waiting for the finish; received().single() then
        // fails if more than one post arrived.
        waitFor("the feedback at the service", step = ::pumpMainLooper) { server.received().isNotEmpty() }
        waitFor("the screen to close", step = ::pumpMainLooper) { screen.isFinishing }
        return server.received().single()
    }

    @Test
    fun theSettingsFeedbackIsPostedAndTheScreenCloses() {
        val screen = open(Robolectric.buildActivity(FeedbackActivity::class.java, startedFrom("settings", "Tell us")))
        assertEquals("Tell us", screen.findViewById<TextView>(android.R.id.message).text.toString())
        val posted = send(screen, "Great app")
        // The body is the assertion's message so a failure shows what was posted; the fields are
        // matched as raw JSON fragments.
        assertTrue(posted, posted.contains("\"comment\":\"Great app\"") && posted.contains("\"area\":\"settings\"") &&
            posted.contains("\"source\":\"android-feedback\""))
    }

    @Test
    fun aPostThatFailsIsToldAndTheScreenStays() {
        // Started and stopped at once, so its URL points at nothing listening; this overrides the
        // URL set in setup.
        val closed = FeedbackServer().apply { stop() }
        NetworkingSettings.putString(FEEDBACK_BASE_URL, closed.baseUrl())
        val screen = open(Robolectric.buildActivity(FeedbackActivity::class.java, startedFrom("settings", "Tell us")))
        screen.findViewById<EditText>(R.id.feedbackResponse).setText("Great app")
        screen.findViewById<Button>(R.id.feedbackSubmitButton).performClick()
        val error = screen.getString(R.string.networkErrorMessage)
        waitFor("the network error", step = ::pumpMainLooper) {
            // The error is read from the Material snackbar's text view, which is null until a
            // snackbar shows.
            screen.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() == error
        }
        // The screen stays open after the failed post.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun theResponseScreenPostsTheFeedback() {
        // Carries the same extras the settings path builds, retargeted at the response screen.
        val intent = startedFrom("rater", "Tell us").setClass(ApplicationProvider.getApplicationContext(), FeedbackResponseActivity::class.java)
        val screen = open(Robolectric.buildActivity(FeedbackResponseActivity::class.java, intent))
        val posted = send(screen, "Could be faster")
        assertTrue(posted, posted.contains("\"comment\":\"Could be faster\"") && posted.contains("\"area\":\"rater\""))
    }
}
