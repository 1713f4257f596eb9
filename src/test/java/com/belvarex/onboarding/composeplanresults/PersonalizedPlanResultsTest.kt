/*
 * Runs the personalised plan results against local MyDay, ZPF and experiment servers. The member's
 * tokens and user are stored and the base URLs set before the activity starts. The first test
 * switches the expanded list flag on and clicks each step's call to action in turn, through the
 * points steps to the zero-point foods and the member story. The second test only checks the
 * building step's list. Buttons are found by exact text among enabled clickable semantics nodes,
 * and their OnClick actions are invoked directly.
 */
package com.belvarex.onboarding.composeplanresults

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.experiment.ExperimentApi
import com.belvarex.experiment.api.EXPERIMENT_BASE_URL
import com.belvarex.food.zeropointfoods.di.ZPF_BASE_URL
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.myday.summary.di.MYDAY_BASE_URL
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.onboarding.R
import com.belvarex.onboarding.di.OnboardingComponent
import com.belvarex.onboarding.di.ProfileComponent
import com.belvarex.onboarding.personalized.PersonalizedProgramResultActivity
import com.belvarex.zpf.domain.ZpfCategory
import com.belvarex.zpf.presentation.ZpfUiModelMapper
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.experiment.ExperimentServer
import standin.myday.MyDayServer
import standin.zpf.ZpfServer

/**
 * The personalised plan results (PlanResultsPlugin's Day 1 route): the building step, once loaded, leads to the points system,
 * and on through the steps to the zero-point foods the building step loaded for the member (expanded list on; setting zpf_base_url)
 * and the member story.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalizedPlanResultsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * This single id links the MyDay target, the stored user and the feature fetch for the member.
     */
    private val uuid = UUID.fromString("5a1c7e2b-9d3f-4b6a-8c1e-2f7d0b9a4e13")
    private val server = MyDayServer().setTarget(uuid.toString(), 31)
    /**
     * The ZPF server offers the one category egg, which the zero-point foods step must show.
     */
    private val zpf = ZpfServer().addCategory("egg", "zpf_egg")
    private val experiments = ExperimentServer()

    /** The flag for the member and signed out (a feature read through an earlier test's app component sees no member). */
    private fun expandedZpfList(on: Boolean) {
        // The flag is set on the server first, and each feature fetch then reads it for the
        // member's id and for no member.
        experiments.setFlag("en-US", 2710, "EXPANDED_ZPF_LIST", on)
        offMain { for (id in listOf(uuid, null)) ExperimentApi.fetchFeatures(id, region = Region.UNITED_STATES) }
    }

    /** The onboarding graph is kept process-wide with the Application that built it; dropped so this test's is used and left to none. */
    @Before
    @After
    fun dropOnboardingGraph() {
        OnboardingComponent.Companion::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ProfileComponent.Module::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        // The flag is reset before the URLs are removed and the servers stopped.
        expandedZpfList(false) // process-wide flags
        NetworkingSettings.remove(MYDAY_BASE_URL)
        NetworkingSettings.remove(ZPF_BASE_URL)
        NetworkingSettings.remove(EXPERIMENT_BASE_URL)
        server.stop()
        zpf.stop()
        experiments.stop()
    }

    private fun texts() = composeNodes(merged = false).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * A node counts only when it is clickable, carries no Disabled property and has a Text value
     * equal to the whole string.
     */
    private fun enabledButton(text: String) = composeNodes().firstOrNull {
        it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null &&
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text }
    }

    @Test
    fun theBuildingStepLeadsThroughThePointsSystemToTheMembersZeroPointFoodsAndStory() {
        val jwt = com.belvarex.host.jwt()
        runBlocking {
            val component = app.getAppComponent()
            // The tokens and the user must be stored before the activity starts so its requests
            // are made for this member.
            component.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt, jwt, "access"))
            component.userManager().storeUser(User.JsonFactory.toJson(User(uuid = uuid, region = Region.UNITED_STATES, username = "ada_l"))!!.toResponseBody())
        }
        NetworkingSettings.putString(MYDAY_BASE_URL, server.baseUrl())
        NetworkingSettings.putString(ZPF_BASE_URL, zpf.baseUrl())
        // The experiment URL has to be set before expandedZpfList, which fetches the features from
        // that server.
        NetworkingSettings.putString(EXPERIMENT_BASE_URL, experiments.baseUrl())
        expandedZpfList(true)
        val results = Robolectric.buildActivity(PersonalizedProgramResultActivity::class.java,
            PersonalizedProgramResultActivity.getIntent(app, "")).create().start().postCreate(null).resume()
        // The activity is made visible after resume so its Compose content is attached and
        // produces semantics nodes.
        results.visible()
        wakeComposeDispatcher()
        waitFor("the building step", step = ::pumpMainLooper) { app.getString(R.string.onboarding_building_program_title) in texts() }
        val next = app.getString(R.string.onboarding_building_program_button_title)
        // The building step's Next is waited on until it is enabled before it is clicked.
        waitFor("the building step's next", step = ::pumpMainLooper) { enabledButton(next) != null }
        enabledButton(next)!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the points system", step = ::pumpMainLooper) {
            app.getString(R.string.onboarding_day1_points_system_button_title) in texts()
        }
        // Each step's call to action, once it is the only one shown (the last step's page has gone).
        val skip = app.getString(R.string.profile_assessment_skip)
        // Each pair holds a call-to-action string and an extra condition. Both steps whose button
        // reads Next are told apart by the skip text: the first must be clicked where skip is
        // absent and the second where it is shown.
        for ((cta, shown) in listOf(R.string.onboarding_day1_points_system_button_title to { true },
                R.string.onboarding_points_basics_next_button_title to { true }, R.string.next to { skip !in texts() },
                R.string.next to { skip in texts() }, R.string.onboarding_day1_points_summary_next_button to { true })) {
            val text = app.getString(cta)
            // Requiring exactly one node with the text waits until the previous page, which may
            // carry the same text, has gone.
            waitFor("the step's $text", step = ::pumpMainLooper) { shown() && texts().count { it == text } == 1 && enabledButton(text) != null }
            enabledButton(text)!!.config[SemanticsActions.OnClick].action!!.invoke()
        }
        // The egg category's name is resolved through the mapper for a member neither diabetic nor
        // menopausal, and it must appear next to the title.
        val egg = app.getString(ZpfUiModelMapper.toUiModelForExpandedZpf(ZpfCategory.EGG, isDiabetic = false, isMenopausal = false)!!.nameRes)
        waitFor("the member's zero-point foods", step = ::pumpMainLooper) {
            texts().let { app.getString(R.string.power_of_zero_point_foods_title) in it && egg in it }
        }
        // Clicking the zero-point foods button leads to the member story, whose button must become
        // enabled.
        enabledButton(app.getString(R.string.power_of_zero_point_foods_button_title))!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the member story", step = ::pumpMainLooper) { enabledButton(app.getString(R.string.member_story_button_title)) != null }
        results.pause().stop().destroy()
        pumpMainLooper()
    }

    @Test
    fun theBuildingStepListsWhatItBuildsForTheMember() {
        // This test sets no experiment URL and no flag, and it only checks the building step.
        val jwt = com.belvarex.host.jwt()
        runBlocking {
            val component = app.getAppComponent()
            component.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt, jwt, "access"))
            component.userManager().storeUser(User.JsonFactory.toJson(User(uuid = uuid, region = Region.UNITED_STATES, username = "ada_l"))!!.toResponseBody())
        }
        NetworkingSettings.putString(MYDAY_BASE_URL, server.baseUrl())
        NetworkingSettings.putString(ZPF_BASE_URL, zpf.baseUrl())
        val results = Robolectric.buildActivity(PersonalizedProgramResultActivity::class.java,
            PersonalizedProgramResultActivity.getIntent(app, "")).create().start().postCreate(null).resume()
        results.visible()
        wakeComposeDispatcher()
        // Next is enabled once the last of the building step's list items is shown.
        val next = app.getString(R.string.onboarding_building_program_button_title)
        // The items are read only after Next is enabled, when the last of them is shown.
        waitFor("the building step's next", step = ::pumpMainLooper) { enabledButton(next) != null }
        val items = listOf(R.string.onboarding_building_program_loading_list_one, R.string.onboarding_building_program_loading_list_two,
            R.string.onboarding_building_program_loading_list_three).map(app::getString)
        // The filter keeps the texts in screen order, so the three items must each appear exactly
        // once and in this order.
        assertEquals(items, texts().filter { it in items })
        results.pause().stop().destroy()
        // The looper is pumped after destroy so posted work runs before the next test.
        pumpMainLooper()
    }
}
