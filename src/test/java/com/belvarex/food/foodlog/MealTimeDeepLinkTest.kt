/*
 * Tests which track links MealTimeDeepLinkPlugin accepts, which intents it builds, and that the
 * tracking screen it opens lands on the food search for the link's meal. The first test launches
 * the app host and signs a user in before calling the plugin. It then renders BDSTrackingActivity
 * with native graphics and drives Compose by hand: each wait step pumps the looper, moves the
 * clock on, and measures and lays out the whole tree. The second test checks only how the plugin
 * reads the link, with no sign-in.
 */
package com.belvarex.food.foodlog

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.test.core.app.ApplicationProvider
import com.airbnb.mvrx.MavericksViewModelWrapper
import com.airbnb.mvrx.withState
import com.belvarex.bdstrackingflow.presentation.BDSTrackingActivity
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.foodlog.plugin.MealTimeDeepLinkPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.networking.Region
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.util.UUID

/** A meal's tracking link opens the tracking flow's search on that meal, over the main screen when the app was not open. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MealTimeDeepLinkTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Builds an EXACTLY measure spec, so the root is measured at exactly the size given.
     */
    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    /**
     * Recurses through the tree and asks every Compose root (RootForTest) to measure and lay
     * itself out, so Compose content anywhere in the tree gets laid out too.
     */
    private fun layout(view: View) {
        if (view is RootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) (0 until view.childCount).forEach { layout(view.getChildAt(it)) }
    }

    @Test
    fun theDinnerLinkOpensTrackingOnDinner() {
        AppHost().launch()
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        val plugin = MealTimeDeepLinkPlugin()
        // A meal name the plugin does not know, such as brunch, is refused; dinner is accepted.
        assertFalse(plugin.shouldRoute(app, Uri.parse("https://app.example/track/brunch")))
        val link = Uri.parse("https://app.example/track/dinner")
        assertTrue(plugin.shouldRoute(app, link))
        val intents = offMain { plugin.getIntents(app, link, true) }
        // With the third argument true, the plugin returns two intents: MainActivity first, then
        // the tracking screen.
        assertEquals(listOf(MainActivity::class.java.name, BDSTrackingActivity::class.java.name), intents.map { it.component!!.className })

        // Only the second intent is started, since the tracking screen is the one under test.
        val screen = Robolectric.buildActivity(BDSTrackingActivity::class.java, intents[1]).setup()
        wakeComposeDispatcher()
        val root = screen.get().window.decorView
        // Each wait step pumps the main looper and moves the clock 50 ms so delayed work runs. It
        // then measures and lays out the window at 1080 by 1920 and lays out every Compose root,
        // so the content gets a size.
        val step = { pumpMainLooper(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); root.measure(exactly(1080), exactly(1920)); root.layout(0, 0, 1080, 1920); layout(root) }
        // Gets the view model from the activity's ViewModelStore under its class name and unwraps
        // it from the Mavericks wrapper, so the test can read state rather than rendered text.
        val viewModel = (screen.get().viewModelStore.get(TrackingViewModel::class.java.name) as MavericksViewModelWrapper<*, *>).viewModel as TrackingViewModel
        waitFor("the search shown on dinner", step = step) {
            // Dinner maps to TimeOfDay.EVENING; the wait ends only when the search is visible and
            // that meal time is selected.
            withState(viewModel) { it.isFoodSearchContentVisible && it.updateTimeOfDay.selectedTimeOfDay == TimeOfDay.EVENING }
        }
        screen.pause().stop().destroy()
        // A last pump runs the work that the destroy posted.
        pumpMainLooper()
    }

    @Test
    fun aLinkInOtherLetterCaseOpensItsOwnMeal() {
        val plugin = MealTimeDeepLinkPlugin()
        val link = Uri.parse("https://app.example/Track/Dinner")
        assertTrue(plugin.shouldRoute(app, link))
        // getTime takes only the path; /Track/Dinner still gives EVENING, so matching ignores
        // letter case.
        assertEquals(TimeOfDay.EVENING, plugin.getTime(app, link.path))
    }
}
