/*
 * Parses TrackedResponse answers from JSON text with a Moshi adapter and feeds them to a
 * TrackFoodsStreakQueue. The queued streak becomes the pop-up model, which is passed as an intent
 * extra to StreakPopUpActivity running under Robolectric. The first test covers an answer without
 * a streak, a breakfast streak whose reading empties the queue, and the navigate button. The
 * second test covers an identifier that maps to no meal type, and the close button.
 */
package com.belvarex.myday

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belvarex.myday.common.main.common.TrackFoodsStreakQueue
import com.belvarex.myday.common.main.common.models.TrackedResponse
import com.belvarex.myday.streaks.model.StreakType
import com.belvarex.myday.streaks.model.toStreakPopUpModel
import com.belvarex.myday.streaks.ui.StreakPopUpActivity
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A food streak's pop-up: the tracking answer's streak and credit queue it once, and the pop-up leads to rewards. */
@RunWith(RobolectricTestRunner::class)
class StreakPopUpTest {

    /**
     * One adapter serves every test; each call to tracked parses a fresh response.
     */
    private val adapter = Moshi.Builder().build().adapter(TrackedResponse::class.java)

    /**
     * With streakAndCredit false, both fields are JSON null. Otherwise the identifier is spliced
     * into the streak type, so tests vary only the meal it names. The trailing !! fails the test
     * at once if parsing yields null.
     */
    private fun tracked(streakAndCredit: Boolean, identifier: String = "food_morning"): TrackedResponse = adapter.fromJson(
        if (!streakAndCredit) """{"streak":null,"credit":null}""" else """{"streak":{"_id":"s1","memberId":"m1",
            "streakType":{"_id":"t1","identifier":"$identifier","category":"food","name":"Breakfast","timeOfDay":"morning",
            "creditIntervalDays":3,"isActive":true,"crowdTwistActivityType":"a","crowdTwistActivitySubType":"b",
            "bonusCreditAmount":2,"crowdTwistActivityId":7},"activities":[],"startDate":"2026-12-11","didComplete":true,
            "isActive":true,"numOfCompletedDays":3,"credits":[],"__v":0},"credit":{"creditAmount":2,"createdDate":"2026-12-13"}}"""
    )!!

    @Test
    fun aTrackedStreakWithItsCreditShowsThePopUpOnceWhichLeadsToRewards() {
        val queue = TrackFoodsStreakQueue()
        queue.foodTracked(tracked(streakAndCredit = false))
        assertNull("no streak, no pop-up", queue.streakInformation)

        queue.foodTracked(tracked(streakAndCredit = true))
        // Reading streakInformation hands the streak out and clears it, as the next check shows,
        // so it is read exactly once here.
        val model = queue.streakInformation!!.toStreakPopUpModel()
        assertNull("the pop-up is taken once", queue.streakInformation)
        // The default identifier food_morning maps to STREAK_BREAKFAST. The 3 is the streak type's
        // creditIntervalDays, and the 2 is the value the JSON gives for the credit.
        assertEquals(StreakType.STREAK_BREAKFAST, model.streakType)
        assertEquals(3, model.creditIntervalDays)
        assertEquals(2, model.winsEarned)

        val intent = Intent(ApplicationProvider.getApplicationContext(), StreakPopUpActivity::class.java)
            .putExtra("ExtraStreakPopUpUiModel", model)
        val activity = Robolectric.buildActivity(StreakPopUpActivity::class.java, intent).setup().get()
        val title = activity.findViewById<TextView>(R.id.streaks_pop_up_title).text.toString()
        assertTrue(title, title.isNotBlank())
        // Navigate must finish the activity with RESULT_OK and GoToRewards true; the false default
        // in getBooleanExtra makes a missing extra fail the check.
        activity.findViewById<TextView>(R.id.streaks_pop_up_navigate).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("GoToRewards", false))
    }

    @Test
    fun aStreakOtherThanAMealOpensThePopUpWhichCloses() {
        val queue = TrackFoodsStreakQueue()
        queue.foodTracked(tracked(streakAndCredit = true, identifier = "food_snack"))
        val model = queue.streakInformation!!.toStreakPopUpModel()
        // food_snack names no known meal, so the type falls back to UNKNOWN, yet the pop-up still
        // opens with it.
        assertEquals(StreakType.UNKNOWN, model.streakType)

        val intent = Intent(ApplicationProvider.getApplicationContext(), StreakPopUpActivity::class.java)
            .putExtra("ExtraStreakPopUpUiModel", model)
        val activity = Robolectric.buildActivity(StreakPopUpActivity::class.java, intent).setup().get()
        // Unlike navigate, close finishes with RESULT_CANCELED.
        activity.findViewById<View>(R.id.streaks_pop_up_close).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
