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
import com.belvarex.host.viewTexts
import com.belvarex.host.waitFor
import com.belvarex.mobile.plugin.SwitchZpfAssessmentDeepLinkPlugin
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.onboarding.di.ASSESSMENT_BASE_URL
import com.belvarex.onboarding.di.OnboardingComponent
import com.belvarex.onboarding.di.ProfileComponent
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.ZpfAssessmentHostActivity
import com.belvarex.onboarding.zpfassessment.zpfassessmentintro.presentation.ZpfSwitchingIntroActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.assessment.AssessmentServer

/** Drops the process-wide onboarding graph and its profile graph: the next use builds them on this test's app. */
internal fun dropOnboardingGraph() {
    OnboardingComponent.Companion::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    ProfileComponent.Module::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
}

/**
 * The switch to the ZPF program, as the switch link opens it: the intro, then the member's question of the market's
 * switching variant; the chosen answer is posted and the ZPF assessment follows.
 */
@RunWith(RobolectricTestRunner::class)
class ZpfSwitchingIntroTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val slug = FoodProgramTypeSlug.toString(SignupProgramType.SWITCHING_ZPF)
    private val server = AssessmentServer().addQuestions(FoodProgramTypeSlug.toString(SignupProgramType.FOOD_2022_SWITCH), "en-US",
        JSONArray("""[{"_id":"z1","headerText1":"Which foods, {{firstname}}?","headerText2":"","images":[],"tags":[],
        "answers":{"presentationType":"singleChoice","presentationMetadata":[{"text":"Eggs","value":"eggs"}]}}]"""))
        .addQuestions(slug, "en-US", JSONArray("""[{"_id":"q1","headerText1":"Switch?",
        "headerText2":"","images":[],"tags":[],"answers":{"presentationType":"singleChoice","presentationMetadata":[
        {"text":"Keep my foods","value":"keep"},{"text":"Start fresh","value":"fresh"}]}}]"""))

    @Before
    fun setUp() = dropOnboardingGraph()

    @After
    fun tearDown() {
        dropOnboardingGraph()
        NetworkingSettings.remove(ASSESSMENT_BASE_URL)
        server.stop()
    }

    @Test
    fun theChosenAnswerIsPostedAndTheAssessmentFollows() {
        NetworkingSettings.putString(ASSESSMENT_BASE_URL, server.baseUrl())
        runBlocking { signIn(User(region = Region.UNITED_STATES, username = "ada_l", firstName = "Ada")) }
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

        val assessment = shadowOf(intro.get()).nextStartedActivity
        assertEquals(ZpfAssessmentHostActivity::class.java.name, assessment.component!!.className)
        assertEquals("fresh", server.answerOf(slug, "en-US", "q1"))

        val host = Robolectric.buildActivity(ZpfAssessmentHostActivity::class.java, assessment).setup()
        val chat = host.get().findViewById<View>(R.id.zpf_assessment_chat_view)
        waitFor("the first question", step = {
            pumpMainLooper()
            chat.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            chat.layout(0, 0, 1080, chat.measuredHeight)
        }) { viewTexts(chat).contains("Which foods, Ada?") }
    }
}
