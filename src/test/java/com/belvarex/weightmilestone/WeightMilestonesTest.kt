/*
 * Loads the weight milestones screen against a local WeightMilestoneServer and reads the list its
 * view model ends up with. A member is signed in by storing tokens and a user record directly, the
 * service's base URL is pointed at the local server, and five milestones are recorded there. The
 * activity is then opened for a chosen day. The test waits for the view model's asynchronous load
 * to succeed, then checks which milestones were kept, their order and their formatted dates.
 */
package com.belvarex.weightmilestone

import com.belvarex.host.jwt
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.weightmilestone.di.WEIGHT_MILESTONE_BASE_URL
import com.belvarex.weightmilestone.ui.WeightMilestonesActivity
import com.belvarex.weightmilestone.ui.models.WeightMilestoneUIModel
import java.util.UUID
import okhttp3.ResponseBody.Companion.toResponseBody
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.weightmilestone.WeightMilestoneServer

/** The member's weight milestones (charms) screen, on the milestone service's stand-in. */
@RunWith(RobolectricTestRunner::class)
class WeightMilestonesTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A fixed id, so the signed-in user and the milestones recorded on the server share the same
     * uuid string.
     */
    private val uuid = UUID.fromString("0b6f3c1e-9a2d-4e5f-8c7b-1d2e3f4a5b6c")
    private val server = WeightMilestoneServer()

    @After
    fun tearDown() {
        NetworkingSettings.remove(WEIGHT_MILESTONE_BASE_URL)
        server.stop()
    }

    @Test
    fun earnedMilestonesUpToTheDayShowGoalFirstThenNewest() {
        // Storing both the tokens and the user record gives the app a signed-in member whose uuid
        // matches the server's milestones.
        offMain {
            val component = app.getAppComponent()
            component.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access"))
            component.userManager().storeUser(User.JsonFactory.toJson(User(uuid = uuid, region = Region.UNITED_STATES, username = "casey88"))!!.toResponseBody())
        }
        // Set before the activity is built, so the screen's load reaches the local server.
        NetworkingSettings.putString(WEIGHT_MILESTONE_BASE_URL, server.baseUrl())
        // earned 30 seconds past the minute: its date is shown all the same
        server.earn(uuid.toString(), "5lbMinigoalRule", 195.0, "2026-10-01T09:00:30Z")
            .earn(uuid.toString(), "GoalRule", 180.0, "2026-11-02T09:00:00Z")
            .earn(uuid.toString(), "10lbMinigoalRule", 190.0, "2026-12-01T09:00:00Z")
            // a rule the app does not know, and one earned after the day asked for: both left out
            .earn(uuid.toString(), "SpareRule", 189.0, "2026-12-02T09:00:00Z")
            .earn(uuid.toString(), "14lbMinigoalRule", 186.0, "2026-12-20T09:00:00Z")

        // The day in the intent is the cut-off: milestones earned after it are expected to be
        // missing from the list.
        val activity = Robolectric.buildActivity(WeightMilestonesActivity::class.java,
            WeightMilestonesActivity.getIntent(app, LocalDate(2026, 12, 13))).setup().get()

        var shown: List<WeightMilestoneUIModel>? = null
        // withState reads a state snapshot; while the load is pending or has failed the cast
        // yields null and the wait goes on, and once it is a Success its list is kept in shown.
        waitFor("milestones") {
            withState(activity.viewModel) { (it.loadedWeightMilestone as? Success)?.invoke() }?.also { shown = it } != null
        }
        // The goal milestone comes first, then the others newest first by earned time: 10 lb
        // before 5 lb.
        assertEquals(
            listOf(WeightMilestoneUIModel.GoalWeightLoss::class, WeightMilestoneUIModel.TenPoundsWeightLoss::class,
                WeightMilestoneUIModel.FivePoundsWeightLoss::class),
            shown!!.map { it::class })
        // Dates print as two-digit month, day and year; index 2 is the milestone earned 30 seconds
        // past the minute.
        assertEquals("12/01/26", shown!![1].earnedAtFormatted)
        assertEquals("10/01/26", shown!![2].earnedAtFormatted)
    }
}
