/*
 * Runs the saving round trip against a local HealthTrackingServer that knows one activity, run-1.
 * The track screen opens for that activity, its favourite menu item is clicked and the server's
 * saved list is polled. Then SavedActivity opens, its activities tab is selected, and its one row
 * is laid out and clicked. setUp logs out and points HTS_BASE_URL at the server before signing in.
 * tearDown undoes both and stops the server, because the setting and the activity graph outlast a
 * single test.
 */
package com.belvarex.activity.favorites

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belvarex.activity.R
import com.belvarex.activity.common.ActivitySingleton
import com.belvarex.activity.common.model.ActivityType
import com.belvarex.activity.common.model.ExerciseType
import com.belvarex.activity.favorites.adapter.FavoriteActivitySearchAdapter
import com.belvarex.activity.track.activity.ExerciseTrackActivity
import com.belvarex.connected_devices.data.services.HTS_BASE_URL
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.mobile.ui.activity.SavedActivity
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.hts.HealthTrackingServer

/**
 * Saving an activity: the track screen's star saves it with the health tracking stand-in (`hts_base_url`); the Saved
 * screen's Activities tab (`FavoriteActivitySearchAdapter`) lists it, and its row opens it on the track screen again.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityFavoritesTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, which tearDown
     * stops.
     */
    private val server = HealthTrackingServer().activity("run-1", "Running", "Outdoor run", 2)

    @Before
    fun setUp() {
        ActivitySingleton.logout()
        NetworkingSettings.putString(HTS_BASE_URL, server.baseUrl())
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "kit77")) }
    }

    @After
    fun tearDown() {
        ActivitySingleton.logout()
        NetworkingSettings.remove(HTS_BASE_URL)
        server.stop()
    }

    @Test
    fun theStarSavesTheActivityWhichTheSavedScreenLists() {
        // The type's eid is the server's run-1, the id the server must end up saving.
        val running = ActivityType(code = "RUN", name = "running", descriptor = "Outdoor run", eid = "run-1")
        val tracking = Robolectric.buildActivity(ExerciseTrackActivity::class.java,
            ExerciseTrackActivity.getIntent(app, running, ExerciseType.SEARCH, null)).setup()
        try {
            val track = tracking.get().findViewById<View>(R.id.track_activity_button)
            // The favourite menu item is clicked only once the track button is enabled, the sign
            // used that the activity has loaded.
            waitFor("the activity's points") { track.isEnabled }
            shadowOf(tracking.get()).clickMenuItem(R.id.menu_favorite)
            // favorites() must equal exactly [run-1], so a missing or repeated save keeps the wait
            // from ending.
            waitFor("the saved activity") { server.favorites() == listOf("run-1") }
        } finally {
            tracking.pause().stop().destroy()
        }

        val saved = Robolectric.buildActivity(SavedActivity::class.java, Intent(app, SavedActivity::class.java)).setup()
        try {
            val screen = saved.get()
            // The tab is found at the ACTIVITIES entry's position in getTabs, not at a fixed
            // index.
            screen.tabLayout!!.getTabAt(screen.getTabs().indexOf(SavedActivity.SearchTab.ACTIVITIES))!!.select()
            val adapter = screen.recyclerAdapter as FavoriteActivitySearchAdapter
            waitFor("the saved activities") { adapter.itemCount == 1 }
            assertEquals("Running", adapter.getItem(0).name)

            val list = screen.findViewById<RecyclerView>(android.R.id.list)
            // Rows exist only after layout, so each step pumps the main looper, then measures the
            // list at exactly 1080 wide and at most 2000 high and lays it out.
            waitFor("the saved row", step = {
                pumpMainLooper()
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
                list.layout(0, 0, 1080, list.measuredHeight)
            }) { list.childCount > 0 }
            // Only the class of the started intent is checked, not its extras.
            list.getChildAt(0).performClick()
            val opened = shadowOf(screen).nextStartedActivity
            assertEquals(ExerciseTrackActivity::class.java.name, opened.component!!.className)
        } finally {
            saved.pause().stop().destroy()
        }
    }
}
