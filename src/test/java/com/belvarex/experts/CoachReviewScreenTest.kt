/*
 * Builds the no-reviews view of a coach profile inside a bare Activity and follows its
 * write-review button into CoachingWriteReviewActivity, whose submit button depends on the rating
 * bar. With no coaching service answering, the send ends in the network error toast while the
 * screen stays open. A second test checks the first-time note for a coach whom the member cannot
 * review yet.
 */
package com.belvarex.experts

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.belvarex.experts.model.CoachProfile
import com.belvarex.experts.service.CoachingAnalytics
import com.belvarex.experts.ui.activities.CoachingWriteReviewActivity
import com.belvarex.experts.ui.views.CoachProfileNoReviewsView
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.networking.Region
import com.google.gson.Gson
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The review screen, as a coach profile without reviews opens it. */
@RunWith(RobolectricTestRunner::class)
class CoachReviewScreenTest {

    @Test
    fun theNoReviewsViewOpensTheReviewScreenWhichNeedsARatingAndStaysOpenWhenTheSendFails() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")) }
        // reviewable_by_user true gives the view a write-review button that starts the review
        // screen.
        val coach = Gson().fromJson("""{"id":"c7","name":"Dana","reviewable_by_user":true}""", CoachProfile::class.java)
        val profile = Robolectric.buildActivity(Activity::class.java).setup().get()
        val noReviews = CoachProfileNoReviewsView(profile, coach, CoachingAnalytics(profile))
        noReviews.findViewById<Button>(R.id.write_review_button).performClick()

        // The shadow returns the activity that was started for a result, so the review screen must
        // be opened with startActivityForResult.
        val started = shadowOf(profile).nextStartedActivityForResult
        assertEquals(CoachingWriteReviewActivity::class.java.name, started.intent.component!!.className)
        // The review screen is built from a copy of the captured intent.
        val review = Robolectric.buildActivity(CoachingWriteReviewActivity::class.java, Intent(started.intent)).setup().get()
        val submit = review.findViewById<Button>(R.id.submit_button)
        // Without a rating the submit button is disabled; setting 4 stars enables it.
        assertFalse(submit.isEnabled)
        review.findViewById<SimpleRatingBar>(R.id.rating_bar).rating = 4f
        assertTrue(submit.isEnabled)

        submit.performClick()
        waitFor("the failed send's message") { ShadowToast.getTextOfLatestToast() == review.getString(R.string.networkErrorMessage) }
        // After the failure the button is enabled again and the screen does not finish, so the
        // member can send again.
        assertTrue(submit.isEnabled)
        assertFalse(review.isFinishing)
    }

    @Test
    fun aCoachWithoutANameWhomTheMemberCannotReviewYetGetsTheFirstTimeNote() {
        val coach = Gson().fromJson("""{"id":"c8","reviewable_by_user":false}""", CoachProfile::class.java)
        val profile = Robolectric.buildActivity(Activity::class.java).setup().get()
        val noReviews = CoachProfileNoReviewsView(profile, coach, CoachingAnalytics(profile))

        assertEquals(View.VISIBLE, noReviews.findViewById<View>(R.id.write_review_button_first_time_container).visibility)
        // With no name in the JSON, the first-time note's text is empty.
        assertEquals("", noReviews.findViewById<TextView>(R.id.write_review_button_first_time).text.toString())
    }
}
