/*
 * Signs a member in and seeds a WeightServer with a weigh-in two days back and a milestone for
 * that member's uuid. It then opens WeightJourneyActivity and finds its table and milestones row
 * by walking the view tree with find. A tap on the first clickable row is followed through
 * TrackWeightActivity: its own request for a weigh-in screen is answered with RESULT_OK, and the
 * result it finishes with is passed back to the journey, which then sets RESULT_OK itself.
 */
package com.belvarex.weight

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.viewTexts
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.weight.common.WeightSingleton
import com.belvarex.weight.di.WEIGHT_BASE_URL
import com.belvarex.weight.milestones.ui.MilestonesView
import com.belvarex.weight.trackweight.ui.TrackWeightActivity
import com.belvarex.weight.weightjourney.ui.WeightJourneyActivity
import com.belvarex.weight.weightlog.ui.WeightLogView
import com.belvarex.weight.weightreflection.presentation.BDSWeightReflectionActivity
import com.belvarex.weight.weightreflection.presentation.WeightReflectionActivity
import java.time.LocalDate
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.weight.WeightServer

/**
 * The older weight journey (the rewards journey's weight chart opens it): its weight table lists the stand-in's
 * weigh-in and its milestones row the member's milestone; a row tapped tracks a weigh-in through TrackWeightActivity, whose result refreshes the journey.
 */
@RunWith(RobolectricTestRunner::class)
class WeightJourneyActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = WeightServer()

    @After
    fun tearDown() {
        NetworkingSettings.remove(WEIGHT_BASE_URL)
        WeightSingleton.logout()
        server.stop()
    }

    @Test
    fun theTableListsTheWeighInsAndARowTracksOne() {
        val uuid = UUID.randomUUID()
        offMain { signIn(User(uuid = uuid, region = Region.UNITED_STATES, username = "casey88", height = 170f)) }
        // WeightSingleton is logged out after sign-in and again in tearDown, so the test starts
        // and ends with it logged out.
        WeightSingleton.logout()
        NetworkingSettings.putString(WEIGHT_BASE_URL, server.baseUrl())
        // The milestone is keyed by the same uuid the member signed in with.
        server.add(LocalDate.now().minusDays(2).toString(), 176.5, "lbs").milestone(uuid.toString(), "journey_static_messages")

        val controller = Robolectric.buildActivity(WeightJourneyActivity::class.java).setup()
        val journey = controller.get()
        // The table is the first RecyclerView inside the first WeightLogView in the window.
        val table = find(find(journey.window.decorView, WeightLogView::class.java)!!, RecyclerView::class.java)!!
        // Matches any text containing 176.5, since the row may show it alongside other text.
        // Pumping lets the posted load results reach the views.
        waitFor("the weigh-in in the table", step = ::pumpMainLooper) { viewTexts(table).any { it.contains("176.5") } }
        val milestones = find(journey.window.decorView, MilestonesView::class.java)!!
        waitFor("the milestones row", step = ::pumpMainLooper) { milestones.visibility == View.VISIBLE }
        assertEquals(1, find(milestones, RecyclerView::class.java)!!.adapter!!.itemCount)

        // Picks the first laid-out row that has a click listener; first throws if no row has one.
        val row = (0 until table.adapter!!.itemCount).first { table.findViewHolderForAdapterPosition(it)?.itemView?.hasOnClickListeners() == true }
        table.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // Takes the recorded request, whose intent is reused below to start the step and to route
        // its result back.
        val track = shadowOf(journey).nextStartedActivityForResult
        assertEquals(TrackWeightActivity::class.java.name, track.intent.component?.className)

        val step = Robolectric.buildActivity(TrackWeightActivity::class.java, track.intent).setup().get()
        val weighIn = shadowOf(step).nextStartedActivityForResult
        assertTrue(weighIn.intent.component?.className in setOf(BDSWeightReflectionActivity::class.java.name, WeightReflectionActivity::class.java.name))
        // Answers the step's weigh-in request as if the weigh-in screen had returned RESULT_OK
        // with an empty intent.
        shadowOf(step).receiveResult(weighIn.intent, Activity.RESULT_OK, Intent())
        assertTrue(step.isFinishing)
        val result = shadowOf(step)
        assertEquals(Activity.RESULT_OK, result.resultCode)

        // Delivers the step's result code and intent to the journey as the answer to its track
        // request.
        shadowOf(journey).receiveResult(track.intent, result.resultCode, result.resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(journey).resultCode)
        controller.pause().stop().destroy()
        pumpMainLooper()
    }

    /**
     * Searches depth first: it returns the view itself if it is of the type, or else the first
     * match found among its children in order. It returns null when there is no match.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? =
        if (type.isInstance(view)) type.cast(view)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type) } }
}
