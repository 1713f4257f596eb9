package com.belvarex.onboarding

import android.app.Application
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.user.model.FoodProgramTypeSlug
import com.belvarex.foundation.auth.user.model.SignupProgramType
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.mobile.plugin.SwitchZpfAssessmentDeepLinkPlugin
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.onboarding.di.ASSESSMENT_BASE_URL
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.ZpfAssessmentHostActivity
import com.belvarex.onboarding.zpfassessment.zpfassessmentintro.presentation.ZpfSwitchingIntroActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.assessment.AssessmentServer

/**
 * The switch to the ZPF program, as the switch link opens it: the intro, then the member's question of the market's
 * switching variant; the chosen answer is posted and the ZPF assessment follows.
 */
@RunWith(RobolectricTestRunner::class)
class ZpfSwitchingIntroTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val slug = FoodProgramTypeSlug.toString(SignupProgramType.SWITCHING_ZPF)
    private val server = AssessmentServer().addQuestions(slug, "en-US", JSONArray("""[{"_id":"q1","headerText1":"Switch?",
        "headerText2":"","images":[],"tags":[],"answers":{"presentationType":"singleChoice","presentationMetadata":[
        {"text":"Keep my foods","value":"keep"},{"text":"Start fresh","value":"fresh"}]}}]"""))

    @After
    fun tearDown() {
        NetworkingSettings.remove(ASSESSMENT_BASE_URL)
        server.stop()
    }

    @Test
    fun theChosenAnswerIsPostedAndTheAssessmentFollows() {
        NetworkingSettings.putString(ASSESSMENT_BASE_URL, server.baseUrl())
        runBlocking { signIn(User(region = Region.UNITED_STATES, username = "ada_l")) }
        val intent = runBlocking { SwitchZpfAssessmentDeepLinkPlugin.getIntents(app, Uri.parse("belvarex://app/switch"), false) }.single()
        val intro = Robolectric.buildActivity(ZpfSwitchingIntroActivity::class.java, intent).setup()
        val next = intro.get().findViewById<Button>(R.id.zpfSwitchingNextButton)
        val answers = intro.get().findViewById<ViewGroup>(R.id.zpfSwitchingButtonsLayout)
        waitFor("the intro", step = ::pumpMainLooper) { next.isEnabled && next.hasOnClickListeners() }

        next.performClick()
        pumpMainLooper()
        assertEquals(listOf("Keep my foods", "Start fresh"), (0 until answers.childCount).map { (answers.getChildAt(it) as Button).text.toString() })
        assertFalse(next.isEnabled)
        answers.getChildAt(1).performClick()
        next.performClick()
        waitFor("the assessment", step = ::pumpMainLooper) { intro.get().isFinishing }

        assertEquals(ZpfAssessmentHostActivity::class.java.name, shadowOf(intro.get()).nextStartedActivity.component!!.className)
        assertEquals("fresh", server.answerOf(slug, "en-US", "q1"))
    }
}
