/*
 * Opens the food search screen from a search-tracking link and waits until its view model shows
 * the search content on the link's meal time. The app host is launched and a user signed in. The
 * link is resolved off the main thread into exactly one intent for BDSTrackingActivity, and the
 * activity is built from that intent. Each polling step pumps the main looper, moves its clock on
 * 50 ms, and measures and lays out the whole window at 1080 by 1920 so Compose content gets
 * frames.
 */
package com.belvarex.bdstrackingflow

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
import com.belvarex.food.tracking.FoodSearchDeepLinkPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.Region
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.util.UUID

/** The tracking flow's food search screen, opened by the search-tracking link: shown, on the link's meal time. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FoodSearchScreenTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * EXACTLY specs make the root take the given size whatever its layout params ask for.
     */
    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    /**
     * Recurses through the tree so every Compose root, however deep, runs its own measure and
     * layout pass after the window's.
     */
    private fun layout(view: View) {
        if (view is RootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) (0 until view.childCount).forEach { layout(view.getChildAt(it)) }
    }

    @Test
    fun theSearchLinkOpensTheScreenOnItsMealTime() {
        AppHost().launch()
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        val link = Uri.parse("https://app.example/searchtracking?timeOfDay=morning")
        val intents = offMain { FoodSearchDeepLinkPlugin.getIntents(app, link, false) }
        assertEquals(BDSTrackingActivity::class.java.name, intents.single().component!!.className)

        val screen = Robolectric.buildActivity(BDSTrackingActivity::class.java, intents.single()).setup()
        wakeComposeDispatcher()
        // Each step lays the screen out as a frame would.
        val root = screen.get().window.decorView
        val step = { pumpMainLooper(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); root.measure(exactly(1080), exactly(1920)); root.layout(0, 0, 1080, 1920); layout(root) }
        // The screen's view model (the activity's), set by the screen's effects from the link: shown, on its meal time.
        val viewModel = (screen.get().viewModelStore.get(TrackingViewModel::class.java.name) as MavericksViewModelWrapper<*, *>).viewModel as TrackingViewModel
        waitFor("the screen shown on the link's meal time", step = step) {
            // The link carries timeOfDay=morning, so the selected time has to be MORNING.
            withState(viewModel) { it.isFoodSearchContentVisible && it.updateTimeOfDay.selectedTimeOfDay == TimeOfDay.MORNING }
        }
        screen.pause().stop().destroy()
        pumpMainLooper()
    }
}
