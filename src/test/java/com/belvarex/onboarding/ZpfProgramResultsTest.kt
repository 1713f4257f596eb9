/*
 * Checks the ZPF program results flow with Robolectric activities over local ZPF and community
 * servers, whose base URLs are set per test and removed afterwards. dropOnboardingGraph is called
 * before and after each test. Members are signed in through member(), which varies only whether
 * the 2022 assessment is marked as completed. Results that a screen reads are saved beforehand
 * through ZpfResultsRepositoryLocalImpl on the app's user preferences. Screens are chained by
 * taking each activity's next started intent and building the next activity from it, with the main
 * looper pumped between steps.
 */
package com.belvarex.onboarding

import android.app.Application
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.food.zeropointfoods.di.ZPF_BASE_URL
import com.belvarex.foundation.auth.user.model.AdditionalSettings
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.auth.user.model.SignupProgramType
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.ZpfOnBoardingDisplayProgramResultsActivity
import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.ZpfTransitionDisplayProgramResultsCancelDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.onboarding.zpfassessment.education.common.BaseEducationActivity
import com.belvarex.onboarding.zpfassessment.education.infoscreens.ActivityEducationActivity
import com.belvarex.onboarding.zpfassessment.education.infoscreens.VeggiesEducationActivity
import com.belvarex.onboarding.zpfassessment.education.infoscreens.WaterEducationActivity
import com.belvarex.onboarding.zpfassessment.education.maxpointsprograminfo.MaxPointsProgramInfoEducationActivity
import com.belvarex.onboarding.zpfassessment.education.model.EducationFlowType
import com.belvarex.onboarding.zpfassessment.education.zpf1.presentation.AboutZpfActivity
import com.belvarex.onboarding.zpfassessment.education.newzpflist.presentation.NewZpfListActivity
import com.belvarex.onboarding.zpfassessment.education.pastzpflist.presentation.PastZpfListActivity
import com.belvarex.onboarding.zpfassessment.education.zpf2.presentation.YourNewZpfActivity
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.ZpfDelta
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.ZpfPlateInfo
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.ZpfVariantAnswerResponse
import com.belvarex.onboarding.zpfassessment.newmembers.data.repository.ZpfResultsRepositoryLocalImpl
import com.belvarex.foundation.getAppComponent
import com.squareup.moshi.Moshi
import com.belvarex.onboarding.zpfassessment.plugins.ZpfAssessmentResultsDeeplinkPlugin
import android.app.Activity
import android.content.Intent
import com.belvarex.host.viewTexts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.community.CommunityServer
import standin.zpf.ZpfServer

/**
 * The ZPF program results link: it routes only for a member who has taken the assessment, and opens the results with
 * the daily Points the ZPF service gives the member's plan for the member's mix; the new member's education screens
 * after the assessment lead, Next by Next, to those results; a switching member's first show the new ZPF, and then the
 * past ones only when there are new ones; one who confirms the cancel popup on the results loses the saved assessment.
 */
@RunWith(RobolectricTestRunner::class)
class ZpfProgramResultsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val mix = listOf("eggs", "fruit")
    /**
     * The server gives 23 daily Points for maxPoints and 30 for maxpointsSimple with this mix, and
     * the first test expects 23 for the member's MAX_POINTS plan.
     */
    private val server = ZpfServer().setDailyPoints("maxPoints", mix, 23).setDailyPoints("maxpointsSimple", mix, 30)
    /** The results' header shows the member's community avatar. */
    private val community = CommunityServer()

    /**
     * Dropped first so that a graph left by an earlier test does not carry its settings here.
     */
    @Before
    fun setUp() = dropOnboardingGraph()

    @After
    fun tearDown() {
        // The graph is dropped first, then the settings are removed, and the servers are stopped
        // last.
        dropOnboardingGraph()
        NetworkingSettings.remove(ZPF_BASE_URL)
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        server.stop()
        community.stop()
    }

    /**
     * Region, plan and mix stay the same, so the routing check turns on the completed flag alone.
     */
    private fun member(completed: Boolean) = User(region = Region.UNITED_STATES, username = "ada_l", firstName = "Ada",
        programPlan = ProgramPlan.MAX_POINTS, zpfMix = mix,
        additionalSettings = AdditionalSettings(hasCompletedFoodProgram2022Assessment = completed))

    @Test
    fun theLinkOpensTheResultsWithThePlansDailyPoints() {
        NetworkingSettings.putString(ZPF_BASE_URL, server.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, community.baseUrl())
        // The link is the app scheme and host followed by the path in the
        // deeplink_zpf_program_result string.
        val link = Uri.parse("belvarex://app" + app.getString(R.string.deeplink_zpf_program_result))
        // signIn replaces the member. This first member has not taken the assessment, so the link
        // must not route.
        runBlocking { signIn(member(completed = false)) }
        assertFalse(ZpfAssessmentResultsDeeplinkPlugin.shouldRoute(app, link))

        runBlocking { signIn(member(completed = true)) }
        assertTrue(ZpfAssessmentResultsDeeplinkPlugin.shouldRoute(app, link))
        // single() fails the test unless exactly one intent is returned.
        val intent = runBlocking { ZpfAssessmentResultsDeeplinkPlugin.getIntents(app, link, false) }.single()
        assertEquals(ZpfOnBoardingDisplayProgramResultsActivity::class.java.name, intent.component!!.className)

        val results = Robolectric.buildActivity(ZpfOnBoardingDisplayProgramResultsActivity::class.java, intent).setup()
        val list = results.get().findViewById<View>(com.belvarex.onboarding.R.id.zpf_program_results_content_list)
        // Each step pumps the main looper and lays the list out by hand at 1080 by at most 4000
        // pixels, so its rows are bound and their texts can be searched for "23".
        waitFor("the daily Points", step = {
            pumpMainLooper()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
        }) { viewTexts(list).contains("23") }
        // Runs the rest of the lifecycle so the activity does not outlive the test.
        results.pause().stop().destroy()
    }

    @Test
    fun theNewMembersEducationScreensLeadToTheResults() {
        runBlocking { signIn(member(completed = true)) }
        // Each education screen is paired with the id of its Next button, in the order the
        // onboarding flow opens them.
        val steps = listOf(MaxPointsProgramInfoEducationActivity::class.java to R.id.new_program_education_next_button,
            AboutZpfActivity::class.java to R.id.btnNext, YourNewZpfActivity::class.java to R.id.nextButton,
            VeggiesEducationActivity::class.java to R.id.transition_education_next_button,
            WaterEducationActivity::class.java to R.id.transition_education_next_button,
            ActivityEducationActivity::class.java to R.id.transition_education_next_button)
        // The first intent is built with a started plain Activity as context and the ONBOARDING
        // flow type.
        var intent = BaseEducationActivity.getEducationIntent(Robolectric.setupActivity(Activity::class.java),
            MaxPointsProgramInfoEducationActivity::class.java, EducationFlowType.ONBOARDING)
        for ((screen, next) in steps) {
            // Each intent must target the expected screen before it is started, so a wrong turn
            // fails here and names the screen.
            assertEquals(screen.name, intent.component!!.className)
            // The unchecked cast lets any screen class in the list be built.
            val shown = Robolectric.buildActivity(screen as Class<Activity>, intent).setup()
            shown.get().findViewById<View>(next).performClick()
            // Pumping lets the click's work run, so the next activity has been started before it
            // is read.
            pumpMainLooper()
            // nextStartedActivity gives the intent the screen started, which becomes the input of
            // the next pass.
            intent = shadowOf(shown.get()).nextStartedActivity
            shown.pause().stop().destroy()
        }
        assertEquals(ZpfOnBoardingDisplayProgramResultsActivity::class.java.name, intent.component!!.className)
        // The last intent carries FP_2022 under CURRENT_SLUG.
        assertEquals(SignupProgramType.FP_2022, intent.getParcelableExtra<SignupProgramType>("CURRENT_SLUG"))
    }

    @Test
    fun theSwitchingMembersNewZpfListLeadsToThePastOnesOnlyWhenThereAreNewOnes() {
        NetworkingSettings.putString(COMMUNITY_BASE_URL, community.baseUrl())
        runBlocking { signIn(member(completed = true)) }
        // Results saved through this repository are what NewZpfListActivity reads.
        val results = ZpfResultsRepositoryLocalImpl(app.getAppComponent().userPreferencesManager(), Moshi.Builder().build())
        // With the TRANSITION flow type, the program info leads to the new ZPF list instead of the
        // onboarding path's screens.
        val info = Robolectric.buildActivity(MaxPointsProgramInfoEducationActivity::class.java, BaseEducationActivity.getEducationIntent(
            Robolectric.setupActivity(Activity::class.java), MaxPointsProgramInfoEducationActivity::class.java, EducationFlowType.TRANSITION)).setup()
        info.get().findViewById<View>(R.id.new_program_education_next_button).performClick()
        val newList = shadowOf(info.get()).nextStartedActivity
        assertEquals(NewZpfListActivity::class.java.name, newList.component!!.className)

        // A delta with new ZPF leads on to the past list, while one with only retained ZPF goes
        // straight to the veggies screen.
        for ((delta, after) in listOf(ZpfDelta(newZpf = listOf(ZpfPlateInfo("eggs")), retainedZpf = listOf(ZpfPlateInfo("fruit"))) to PastZpfListActivity::class.java,
                ZpfDelta(retainedZpf = listOf(ZpfPlateInfo("fruit"))) to VeggiesEducationActivity::class.java)) {
            // Saved before each build so the screen reads this delta; the same intent is reused
            // for both passes.
            results.saveResults(ZpfVariantAnswerResponse(zpfMix = mix, zpfDelta = delta))
            val shown = Robolectric.buildActivity(NewZpfListActivity::class.java, newList).setup()
            val next = shown.get().findViewById<View>(R.id.new_zpf_list_next_button)
            // The Next button gets its listener only once the new ZPF are shown, so the test waits
            // for it rather than clicking at once.
            waitFor("the new ZPF", step = ::pumpMainLooper) { next.hasOnClickListeners() }
            next.performClick()
            assertEquals(after.name, shadowOf(shown.get()).nextStartedActivity.component!!.className)
            shown.pause().stop().destroy()
        }
    }

    @Test
    fun aSwitchingMemberWhoCancelsOnTheResultsLosesTheSavedAssessment() {
        NetworkingSettings.putString(ZPF_BASE_URL, server.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, community.baseUrl())
        runBlocking { signIn(member(completed = true)) }
        val prefs = app.getAppComponent().userPreferencesManager()
        // A switching member's saved result with new ZPF, which confirming the cancel is expected
        // to remove.
        ZpfResultsRepositoryLocalImpl(prefs, Moshi.Builder().build())
            .saveResults(ZpfVariantAnswerResponse(zpfMix = mix, zpfDelta = ZpfDelta(newZpf = listOf(ZpfPlateInfo("eggs")))))

        // FOOD_2022_SWITCH selects the switching member's results; the false flag is passed as it
        // stands.
        val intent = ZpfOnBoardingDisplayProgramResultsActivity.makeIntent(app, SignupProgramType.FOOD_2022_SWITCH, false)
        val results = Robolectric.buildActivity(ZpfOnBoardingDisplayProgramResultsActivity::class.java, intent).setup()
        val list = results.get().findViewById<View>(R.id.zpf_program_results_content_list)
        var cancel: View? = null
        // Besides laying the list out, each step scrolls to its last row, where the buttons are,
        // until the cancel button is bound and visible.
        waitFor("the cancel button", step = {
            pumpMainLooper()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            // The member scrolls down to the buttons, under the results.
            (list as RecyclerView).adapter?.itemCount?.takeIf { it > 0 }?.let { list.scrollToPosition(it - 1) }
        }) { list.findViewById<View>(R.id.zpf_result_buttons_cancel_button)?.takeIf { it.visibility == View.VISIBLE }?.also { cancel = it } != null }
        cancel!!.performClick()
        // Pumping lets the popup's fragment transaction run so that it can be found.
        pumpMainLooper()

        // The popup is found by its class's simple name used as a tag. The cast fails the test if
        // the fragment is missing.
        val popup = results.get().supportFragmentManager
            .findFragmentByTag(ZpfTransitionDisplayProgramResultsCancelDialogFragment::class.simpleName) as DialogFragment
        popup.requireView().findViewById<View>(R.id.zpf_transition_result_popup_confirm_button).performClick()
        // Confirming closes the results, so the wait lasts until the activity is finishing.
        waitFor("the results closing", step = ::pumpMainLooper) { results.get().isFinishing }
        // The saved assessment is gone from the user preferences under "assessment_result".
        assertNull(prefs.getString("assessment_result", null))
        results.pause().stop().destroy()
    }
}
