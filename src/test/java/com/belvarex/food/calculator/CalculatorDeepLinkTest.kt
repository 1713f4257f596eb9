package com.belvarex.food.calculator

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.bdstrackingflow.presentation.BDSTrackingActivity
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.layoutComposeRoots
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.Region
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.util.UUID

/** The create-food link opens the tracking flow with its calculator sheet open. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CalculatorDeepLinkTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    @Test
    fun theCreateFoodLinkOpensTheCalculator() {
        AppHost().launch()
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        val link = Uri.parse("https://app.example/Create-Food")
        assertTrue(CalculatorDeepLinkPlugin.shouldRoute(app, link))
        val intent = offMain { CalculatorDeepLinkPlugin.getIntents(app, link, false)!! }.single()
        assertEquals(BDSTrackingActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(BDSTrackingActivity::class.java, intent).setup()
        wakeComposeDispatcher()
        val title = app.getString(com.belvarex.e2etrackingflow.R.string.food_tracking_create_food)
        val root = screen.get().window.decorView
        val step = { pumpMainLooper(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); root.measure(exactly(1080), exactly(1920)); root.layout(0, 0, 1080, 1920); layoutComposeRoots() }
        waitFor("the calculator sheet", step = step) {
            composeNodes(merged = false).any { title in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        }
        screen.pause().stop().destroy()
        pumpMainLooper()
    }
}
