/*
 * Drives the welcome screen through to the plan results' budget page under Robolectric, reading
 * the Compose semantics tree instead of views. After the test signs a member in and points
 * MYDAY_BASE_URL at a local server with a target of 29, it starts the welcome activity and taps
 * its CTA. It checks that the next started activity is PlanResultsActivity, then builds that
 * activity by hand from the captured intent. On the results screen, the Next button on the
 * overview must lead to the budget heading with 29 shown. The onboarding graph singletons are
 * cleared around the test so that they are rebuilt from this Application.
 */
package com.belvarex.onboarding.composeplanresults

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.composeNodes
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.myday.summary.di.MYDAY_BASE_URL
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.onboarding.R
import com.belvarex.onboarding.compose.ui.ProgramPlanWelcomeActivity
import com.belvarex.onboarding.di.OnboardingComponent
import com.belvarex.onboarding.di.ProfileComponent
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
import org.robolectric.Shadows.shadowOf
import standin.myday.MyDayServer

/** The program plan welcome: its CTA opens the plan results, whose overview leads to the member's daily Points budget (My Day's summary). */
@RunWith(RobolectricTestRunner::class)
class PlanResultsWelcomeTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val uuid = UUID.fromString("3c9e1b7a-2d4f-4a6b-8e5c-1f0a9b8d7c62")
    /**
     * The target is set for this member's UUID string; 29 is the number the final wait looks for
     * on screen.
     */
    private val server = MyDayServer().setTarget(uuid.toString(), 29)

    /** The onboarding graph is kept process-wide with the Application that built it; dropped so this test's is used and left to none. */
    @Before
    @After
    fun dropOnboardingGraph() {
        OnboardingComponent.Companion::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ProfileComponent.Module::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        NetworkingSettings.remove(MYDAY_BASE_URL)
        server.stop()
    }

    /**
     * Each node's Text property is a list of strings, flattened here with the other nodes into one
     * list; nodes without text add nothing.
     */
    private fun texts() = composeNodes(merged = false).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Takes the first node that has an OnClick action and whose text or content description
     * contains the given string, then calls that action directly; first throws if nothing matches,
     * and the !! throws if the action carries no lambda.
     */
    private fun click(text: String) = composeNodes().first {
        it.config.getOrNull(SemanticsActions.OnClick) != null &&
            (it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } +
                it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).any { t -> t.contains(text) }
    }.config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun theWelcomeOpensThePlanResultsAndTheOverviewLeadsToTheBudget() {
        val jwt = com.belvarex.host.jwt()
        runBlocking {
            val component = app.getAppComponent()
            component.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt, jwt, "access"))
            component.userManager().storeUser(User.JsonFactory.toJson(User(uuid = uuid, region = Region.UNITED_STATES, username = "ada_l"))!!.toResponseBody())
        }
        NetworkingSettings.putString(MYDAY_BASE_URL, server.baseUrl())

        val welcome = Robolectric.buildActivity(ProgramPlanWelcomeActivity::class.java).setup()
        // Called after each setup and before any wait on Compose text.
        wakeComposeDispatcher()
        waitFor("the welcome", step = ::pumpMainLooper) { app.getString(R.string.app_welcome_screen_headline) in texts() }
        click(app.getString(R.string.app_welcome_screen_cta))
        // Robolectric records started activities instead of launching them, so the intent is read
        // from the shadow and the next screen is built from it below.
        val next = shadowOf(welcome.get()).nextStartedActivity
        assertEquals(PlanResultsActivity::class.java.name, next.component!!.className)
        // The welcome is destroyed and the looper pumped before the results screen is built, so
        // only the results screen is left running.
        welcome.pause().stop().destroy()
        pumpMainLooper()

        // The results activity is built with the captured intent, so any extras the CTA added to
        // it reach PlanResultsActivity.
        val results = Robolectric.buildActivity(PlanResultsActivity::class.java, next).setup()
        wakeComposeDispatcher()
        waitFor("the overview", step = ::pumpMainLooper) { app.getString(R.string.program_results_how_points_work_heading) in texts() }
        click(app.getString(R.string.next))
        waitFor("the budget's daily Points", step = ::pumpMainLooper) {
            // Both strings must be on screen in the same read, so the heading alone, shown before
            // the summary arrives, is not enough.
            texts().let { app.getString(R.string.program_results_points_budget_heading) in it && "29" in it }
        }
        // No tearDown tracks this controller, so it is destroyed here.
        results.pause().stop().destroy()
        pumpMainLooper()
    }
}
