/*
 * Checks that the plan results view model fills its daily Points budget from the My Day summary
 * and keeps the default budget when that summary call fails. The test signs a member in by storing
 * tokens and a user in the app component. It then points MYDAY_BASE_URL at a local server that
 * answers 23 for that member's UUID and reads the state of a freshly built view model once loading
 * ends. The onboarding graph singletons are cleared before and after each test, so the graph is
 * rebuilt from this test's Application and settings.
 */
package com.belvarex.onboarding.composeplanresults

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.withState
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.myday.summary.di.MYDAY_BASE_URL
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.onboarding.composeplanresults.ui.presentation.PlanResultsViewModel
import java.util.UUID
import com.belvarex.onboarding.di.OnboardingComponent
import com.belvarex.onboarding.di.ProfileComponent
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.myday.MyDayServer

/** The plan results' budget: the new plan's Points come from My Day's summary (stand-in, setting myday_base_url). */
@RunWith(RobolectricTestRunner::class)
class PlanResultsBudgetTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val uuid = UUID.fromString("0d6f4a1e-5b2c-4c7e-9f3a-7e2b1c9d8a55")
    /**
     * The server's target is keyed by the UUID string, so the stored user must carry this same
     * uuid for the summary to return 23.
     */
    private val server = MyDayServer().setTarget(uuid.toString(), 23)

    /** The onboarding graph is kept process-wide with the Application that built it; dropped so this test's is used and left to none. */
    @Before
    @After
    fun dropOnboardingGraph() {
        // Both fields are static, so they are nulled by reflection; the next view model built
        // rebuilds them with the current base URL setting.
        OnboardingComponent.Companion::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ProfileComponent.Module::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        // The setting is removed before the server stops, so a later test cannot resolve the
        // summary against this server's address.
        NetworkingSettings.remove(MYDAY_BASE_URL)
        server.stop()
    }

    /**
     * A new activity and view model are built on each call, so the second call makes its own
     * request instead of reading the first result.
     */
    private fun loadBudget(): PlanResultsViewModel.State {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val model = PlanResultsViewModel.create(ActivityViewModelContext(activity, null), PlanResultsViewModel.State())
        model.dispatch(PlanResultsViewModel.Action.LoadMyDaySummary)
        // The wait ends when the building state stops loading, not when the budget is set, so it
        // also returns after a failed request.
        waitFor("the summary loaded", step = ::pumpMainLooper) { withState(model) { !it.personalizedProgramBuildingState.isLoading } }
        return withState(model) { it }
    }

    @Test
    fun theBudgetIsTheMembersDailyPointsAndAFailedSummaryKeepsZero() {
        val jwt = com.belvarex.host.jwt()
        runBlocking {
            val component = app.getAppComponent()
            component.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt, jwt, "access"))
            component.userManager().storeUser(User.JsonFactory.toJson(User(uuid = uuid, region = Region.UNITED_STATES, username = "ada_l"))!!.toResponseBody())
        }
        NetworkingSettings.putString(MYDAY_BASE_URL, server.baseUrl())
        assertEquals("23", loadBudget().yourPointsBudgetState.dailyPoints)

        // Stopping the server makes the next request fail while MYDAY_BASE_URL still points at it.
        server.stop()
        // The building screen is not held on loading: the budget keeps its defaults.
        assertEquals(PlanResultsViewModel.State.YourPointsBudgetState(), loadBudget().yourPointsBudgetState)
    }
}
