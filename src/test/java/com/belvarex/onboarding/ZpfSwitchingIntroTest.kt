/*
 * Drives the switch to the ZPF program end to end under Robolectric against local servers. A
 * signed-in member opens the switch deep link, answers the intro question, takes the one-question
 * ZPF assessment, lets the loading screen run and confirms the results. Robolectric only records
 * the intents an activity starts, so each screen is built by hand from the intent its predecessor
 * left in its shadow's next started activity. The base URLs point at the servers before sign-in,
 * and tearDown signs out, drops the onboarding graph, removes the URLs and stops the servers. The
 * result is checked on the server's profile and in the app's stored user.
 */
package com.belvarex.onboarding

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.user.model.FoodProgramTypeSlug
import com.belvarex.foundation.auth.user.model.SignupProgramType
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.food.zeropointfoods.di.ZPF_BASE_URL
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.viewTexts
import com.belvarex.host.waitFor
import com.belvarex.mobile.plugin.SwitchZpfAssessmentDeepLinkPlugin
import com.belvarex.networking.NetworkingSettings
import com.belvarex.onboarding.di.ASSESSMENT_BASE_URL
import com.belvarex.onboarding.di.OnboardingComponent
import com.belvarex.onboarding.di.ProfileComponent
import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.ZpfOnBoardingDisplayProgramResultsActivity
import com.belvarex.onboarding.zpfassessment.loadingscreen.presentation.zpfonboarding.ZpfLoadingActivity
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.ZpfAssessmentHostActivity
import com.belvarex.onboarding.zpfassessment.zpfassessmentintro.presentation.ZpfSwitchingIntroActivity
import java.time.Duration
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
import standin.community.CommunityServer
import standin.signin.SignInServer
import standin.zpf.ZpfServer

/** Drops the process-wide onboarding graph and its profile graph: the next use builds them on this test's app. */
internal fun dropOnboardingGraph() {
    // Each field is cleared with set(null, null), which writes null with no receiver, so the field
    // has to be static. A renamed field makes getDeclaredField throw NoSuchFieldException, and the
    // test fails before it starts.
    OnboardingComponent.Companion::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    ProfileComponent.Module::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
}

/**
 * The switch to the ZPF program, as the switch link opens it: the intro, then the member's question of the market's
 * switching variant; the chosen answer is posted and the ZPF assessment follows, whose answers pick the member's new
 * mix, kept on the member's profile (the sign-in stand-in) once the quiz ends.
 */
@RunWith(RobolectricTestRunner::class)
class ZpfSwitchingIntroTest {

    /**
     * This is the Application Robolectric builds for this test, and every component and string
     * below is read through it.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The intro question q1 is registered and answered under this switching slug, while the
     * assessment's questions live under the FOOD_2022_SWITCH slug.
     */
    private val slug = FoodProgramTypeSlug.toString(SignupProgramType.SWITCHING_ZPF)
    /**
     * The account starts with the mix ["fruit"], so the final ["eggs"] shows the mix was replaced
     * rather than only present.
     */
    private val signIn = SignInServer().addAccount("ada_l", "Secret123", "en-US", "online")
        .withProfileField("ada_l", "zpfMix", JSONArray(listOf("fruit")))
    /**
     * keepProfilesOn runs in apply before the questions are added. The server then holds one ZPF
     * question z1 with the single answer Eggs, and one intro question q1 with the answers keep and
     * fresh.
     */
    private val server = AssessmentServer().apply { keepProfilesOn(signIn) }.addZpfQuestions(FoodProgramTypeSlug.toString(SignupProgramType.FOOD_2022_SWITCH), "en-US",
        JSONArray("""[{"_id":"z1","headerText1":"Which foods?","headerText2":"","images":[],"tags":[],
        "answers":{"presentationType":"singleChoice","presentationMetadata":[{"text":"Eggs","value":"eggs"}]}}]"""))
        .addQuestions(slug, "en-US", JSONArray("""[{"_id":"q1","headerText1":"Switch?",
        "headerText2":"","images":[],"tags":[],"answers":{"presentationType":"singleChoice","presentationMetadata":[
        {"text":"Keep my foods","value":"keep"},{"text":"Start fresh","value":"fresh"}]}}]"""))
    /** The results show the daily Points of the member's plan for the member's mix, and the member's community avatar. */
    private val zpf = ZpfServer().setDailyPoints("maxpointsSimple", listOf("fruit"), 30)
    private val community = CommunityServer()

    /**
     * The graph is dropped before the test so it cannot hold an Application built for an earlier
     * test.
     */
    @Before
    fun setUp() = dropOnboardingGraph()

    @After
    fun tearDown() {
        // Sign-out runs first, while the base URLs are still set and the servers are still up.
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        dropOnboardingGraph()
        // Each URL set in the test is removed so later tests do not reach the servers stopped
        // below.
        NetworkingSettings.remove(ASSESSMENT_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        NetworkingSettings.remove(ZPF_BASE_URL)
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        server.stop()
        signIn.stop()
        zpf.stop()
        community.stop()
    }

    @Test
    fun theChosenAnswerIsPostedAndTheAssessmentsAnswersGiveTheKeptMix() {
        // The URLs must be set before the sign-in at the next steps, which goes through
        // SIGN_IN_BASE_URL.
        NetworkingSettings.putString(ASSESSMENT_BASE_URL, server.baseUrl())
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(ZPF_BASE_URL, zpf.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, community.baseUrl())
        // The member is signed in off the main thread, before the deep link is resolved.
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("ada_l", "Secret123") }
        // single() fails unless the plugin returns exactly one intent for the switch link.
        val intent = runBlocking { SwitchZpfAssessmentDeepLinkPlugin.getIntents(app, Uri.parse("belvarex://app/switch"), false) }.single()
        // setup() takes the intro through create, start, postCreate, resume and visible.
        val intro = Robolectric.buildActivity(ZpfSwitchingIntroActivity::class.java, intent).setup()
        val next = intro.get().findViewById<Button>(R.id.zpfSwitchingNextButton)
        val answers = intro.get().findViewById<ViewGroup>(R.id.zpfSwitchingButtonsLayout)
        // Next is usable only once the intro has loaded and wired its listener, so the main looper
        // is pumped until both hold.
        waitFor("the intro", step = ::pumpMainLooper) { next.isEnabled && next.hasOnClickListeners() }

        // The first click on Next lays out q1's answers as buttons, and Next stays disabled until
        // one of them is chosen.
        next.performClick()
        pumpMainLooper()
        assertEquals(listOf("Keep my foods", "Start fresh"), (0 until answers.childCount).map { (answers.getChildAt(it) as Button).text.toString() })
        assertFalse(next.isEnabled)
        // Child 1 is "Start fresh", whose value "fresh" is what the server must record for q1
        // below.
        answers.getChildAt(1).performClick()
        next.performClick()
        // The intro finishes once the answer is posted and the assessment has been started.
        waitFor("the assessment", step = ::pumpMainLooper) { intro.get().isFinishing }

        val assessment = shadowOf(intro.get()).nextStartedActivity
        assertEquals(ZpfAssessmentHostActivity::class.java.name, assessment.component!!.className)
        assertEquals("fresh", server.answerOf(slug, "en-US", "q1"))

        val host = Robolectric.buildActivity(ZpfAssessmentHostActivity::class.java, assessment).setup()
        val chat = host.get().findViewById<View>(R.id.zpf_assessment_chat_view)
        val choices = host.get().findViewById<RecyclerView>(R.id.zpf_assessment_answers_view)
        val done = host.get().findViewById<Button>(R.id.zpf_assessment_next_button)
        // A RecyclerView binds view holders only when it is measured and laid out. This step lays
        // out the chat and the choices at 1080 wide and up to 4000 high, so
        // findViewHolderForAdapterPosition can find a holder.
        val laidOut = {
            pumpMainLooper()
            for (view in listOf(chat, choices)) {
                view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
                view.layout(0, 0, 1080, view.measuredHeight)
            }
        }
        // Both the chat's question text and the list's answer must be shown before an answer is
        // clicked.
        waitFor("the first question", step = laidOut) { viewTexts(chat).contains("Which foods?") && viewTexts(choices).contains("Eggs") }
        // Position 0 is Eggs, the only answer of z1.
        choices.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("the answer chosen", step = laidOut) { done.isEnabled }
        // The first click submits the answer and Next comes back once the answer is shown in the
        // chat. The second click ends the quiz and finishes the host.
        done.performClick()
        waitFor("the answer shown", step = laidOut) { done.isEnabled }
        done.performClick()
        waitFor("the result", step = laidOut) { host.get().isFinishing }

        // The loading screen plays its animation once its window is shown to the app (as the system shows a resumed
        // screen's; the host's stay hidden) and, at its end, opens the results, whose confirm keeps the mix on the profile.
        val loading = Robolectric.buildActivity(ZpfLoadingActivity::class.java, shadowOf(host.get()).nextStartedActivity).setup()
        // The decor view's parent is the window's view root, and its dispatchAppVisibility is
        // invoked by reflection with true.
        val window = loading.get().window.decorView.parent
        window.javaClass.getMethod("dispatchAppVisibility", Boolean::class.javaPrimitiveType).invoke(window, true)
        // Each step advances the main looper's clock by 50 ms so the animation can progress until
        // the loading screen finishes.
        waitFor("the animation's end", step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }) { loading.get().isFinishing }
        val shown = shadowOf(loading.get()).nextStartedActivity
        assertEquals(ZpfOnBoardingDisplayProgramResultsActivity::class.java.name, shown.component!!.className)
        val results = Robolectric.buildActivity(ZpfOnBoardingDisplayProgramResultsActivity::class.java, shown).setup()
        val list = results.get().findViewById<RecyclerView>(R.id.zpf_program_results_content_list)
        // The button is captured inside the wait predicate so the click below uses the exact view
        // that was found shown.
        var confirm: View? = null
        // Each step lays the list out and scrolls to its last item, which binds and shows the
        // confirm button at the end of the results.
        waitFor("the confirm button", step = {
            pumpMainLooper()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            list.adapter?.itemCount?.takeIf { it > 0 }?.let { list.scrollToPosition(it - 1) }
        }) { list.findViewById<View>(R.id.zpf_result_buttons_confirm_button)?.takeIf { it.isShown }?.also { confirm = it } != null }
        confirm!!.performClick()
        waitFor("the mix kept", step = ::pumpMainLooper) { results.get().isFinishing }
        // The server's profile must now hold only "eggs", the value of the answer chosen for z1,
        // in place of "fruit".
        assertEquals(listOf("eggs"), (signIn.profileField("ada_l", "zpfMix") as JSONArray).let { m -> (0 until m.length()).map { m.getString(it) } })
        // The locally stored user must carry the same mix, so both copies were updated.
        assertEquals(listOf("eggs"), app.getAppComponent().userManager().getUserBlocking()!!.zpfMix)
        results.pause().stop().destroy()
    }
}
