/*
 * Opens AllExercisesActivity under Robolectric for a signed-in member and drives it directly. One
 * test swaps in an empty RecentActivityAdapter so the empty button shows, and checks that its
 * click starts the same screen. The other checks the first tab and the adapter, then feeds the
 * screen a result from the track screen and checks that it finishes with the same code and extra.
 */
package com.belvarex.activity.exercises

import android.app.Application
import android.content.Intent
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.belvarex.activity.R
import com.belvarex.activity.exercises.activity.AllExercisesActivity
import com.belvarex.activity.exercises.adapter.AllExercisesSearchAdapter
import com.belvarex.activity.recents.adapter.RecentActivityAdapter
import com.belvarex.activity.track.activity.ExerciseTrackActivity
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.networking.Region
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The all-exercises search: the recent activities' empty state opens it; its one tab lists the exercises, and a
 * tracked exercise closes it with the result.
 */
@RunWith(RobolectricTestRunner::class)
class AllExercisesTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Each test signs in a new member with a random uuid before the screen is built.
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "kim31")) }
    }

    private fun openAllExercises() =
        Robolectric.buildActivity(AllExercisesActivity::class.java, Intent(app, AllExercisesActivity::class.java)).setup().get()

    @Test
    fun noRecentActivitiesOfferTheSearchOverAllExercises() {
        // Any search screen hosts the recents; this one is at hand.
        val screen = openAllExercises()
        // Setting recyclerAdapter to an adapter with an empty list is what brings up the empty
        // state; the button must be shown before it is clicked.
        screen.recyclerAdapter = RecentActivityAdapter(screen, emptyList())
        val button = screen.findViewById<Button>(R.id.empty_button)
        assertTrue(button.isShown)
        button.performClick()
        assertEquals(AllExercisesActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun allExercisesListOnTheActivitiesTabAndATrackedResultIsPassedBack() {
        val screen = openAllExercises()
        assertEquals("Activities", screen.tabLayout!!.getTabAt(0)!!.text.toString())
        assertTrue(screen.recyclerAdapter is AllExercisesSearchAdapter)

        // The start is only recorded, so receiveResult hands back a result for that recorded
        // intent, with code 1002 and a tracked extra, as the track screen would.
        screen.startActivityForResult(Intent(app, ExerciseTrackActivity::class.java), 5002)
        val tracked = Intent().putExtra("tracked", true)
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivity, 1002, tracked)
        assertTrue(screen.isFinishing)
        assertEquals(1002, shadowOf(screen).resultCode)
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("tracked", false))
    }
}
