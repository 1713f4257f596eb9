/*
 * Opens the activity assessment through its deep link plugin and checks that the single intent
 * targets ActivityAssessmentActivity. It then drives the compose screen through its semantics
 * nodes from the intro to the first question.
 */
package com.belvarex.activityassessment

import android.app.Application
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.activityassessment.plugin.ActivityAssessmentDeepLinkPlugin
import com.belvarex.onboarding.R
import com.belvarex.host.composeNodes
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The activity assessment as its deep link opens it: the intro, then its button starts the bundled questions. */
@RunWith(RobolectricTestRunner::class)
class ActivityAssessmentTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Unmerged nodes, so each text is found on its own node instead of folded into a parent's.
     */
    private fun texts() = composeNodes(merged = false).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun theIntroLeadsToTheFirstQuestion() {
        // getIntents is a suspend call, run here with runBlocking.
        val intents = runBlocking { ActivityAssessmentDeepLinkPlugin.getIntents(app, Uri.parse("https://app.example/assessment"), false) }
        assertEquals(ActivityAssessmentActivity::class.java.name, intents.single().component!!.className)
        val screen = Robolectric.buildActivity(ActivityAssessmentActivity::class.java, intents.single()).setup()
        wakeComposeDispatcher()
        waitFor("the intro", step = ::pumpMainLooper) { app.getString(R.string.activity_assessment_intro_title) in texts() }

        // The intro's button is found by its test tag, and its click action is invoked directly.
        composeNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "introNextTag" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the first question", step = ::pumpMainLooper) { "How would you like to track your activity?" in texts() }
        // Destroyed, then the looper is drained so that pending main-thread work completes before
        // the test ends.
        screen.pause().stop().destroy()
        pumpMainLooper()
    }
}
