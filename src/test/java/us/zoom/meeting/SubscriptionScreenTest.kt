/*
 * Robolectric tests of plan selection screen B and of the discount formatter. The screen test
 * composes the screen into an activity, using a mutable state that holds the prices and callbacks
 * that record their own names. It then finds the compose root by walking the view tree and queries
 * merged semantics nodes. It taps the unselected plan, switches on a free trial through the state,
 * waits until the annual node's state description changes, and taps the other plan. The formatter
 * test pins the rounding and the floor at zero.
 */
package us.zoom.meeting

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.belrozo.videobox.billing.DiscountPercentFormatter
import com.belrozo.videobox.billing.SubscriptionDetailScreenB
import com.belvarex.host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.proguard.SubscriptionUiState

/** The plan selection screen: the plans' switch, the discount badge and the actions handed to its host. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionScreenTest {

    /**
     * Depth-first search for the first view that is a RootForTest. It returns null when there is
     * none, and the caller's !! then fails.
     */
    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theUnselectedPlanIsTheOneToTapAndTheBadgeShowsTheDiscount() {
        val calls = mutableListOf<String>()
        // Twelve months at 9.99 cost 119.88. An annual price of 99.99 saves 19.89, about 16.6%,
        // which the badge shows as 17%.
        val state = mutableStateOf(SubscriptionUiState(annualPrice = 99.99, monthlyPrice = 9.99))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            SubscriptionDetailScreenB(
                onUiStateChanged = state,
                onCallApi = { calls += "api" },
                onAnnualClicked = { calls += "annual" },
                onMonthlyClicked = { calls += "monthly" },
                onSubscribeClicked = { calls += "subscribe" },
                onBackPressed = { calls += "back" },
            )
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = composeRoot(activity.window.decorView)!!
        // Merging is on, so a clickable node carries the text and descriptions of its children.
        fun nodes() = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        // Taps the plan's button: through its click action, or where its label is when (as for the annual button)
        // its semantics hide the action.
        fun tap(label: String) {
            // Matches text exactly, or a content description by prefix, so "Annual" finds "Annual
            // Save 17%". first throws if nothing matches.
            val node = nodes().first { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } ||
                    node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it.startsWith(label) }
            }
            val click = node.config.getOrNull(SemanticsActions.OnClick)
            if (click != null) {
                click.action!!.invoke()
            } else {
                // Sends a down event and, 50 ms later, an up event at the node's centre in root
                // coordinates, to the compose view.
                val center = node.boundsInRoot.center
                val view = root as View
                val down = SystemClock.uptimeMillis()
                view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, center.x, center.y, 0))
                view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, center.x, center.y, 0))
            }
            // Advances the paused looper's clock by 100 ms and runs whatever came due, so the tap
            // has been handled before the next lookup.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        assertTrue(nodes().any { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it == "Annual Save 17%" } })
        // No free trial: monthly is drawn selected, annual is the button.
        tap("Annual")
        // The state description of the annual node. Comparing it before and after the state change
        // tells when the screen has redrawn.
        fun annualState() = nodes().first { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it == "Annual Save 17%" } }
            .config.getOrNull(SemanticsProperties.StateDescription)
        val unselected = annualState()
        state.value = state.value.copy(annualFreeTrialInDays = 7)
        // Sends the state write outside a composition frame, so the screen is told about it.
        Snapshot.sendApplyNotifications()
        // With a free trial annual is drawn selected and monthly is the button: tapped once the screen shows that.
        waitFor("annual drawn selected", step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }) { annualState() != unselected }
        tap("Monthly")
        // "api" calls are filtered out, so only the order of the plan taps is compared; the next
        // line checks that the API was called at all.
        assertEquals(listOf("annual", "monthly"), calls.filter { it != "api" })
        assertTrue("api" in calls)
    }

    @Test
    fun discountIsWholePercentSavedAndNeverNegative() {
        assertEquals("17", DiscountPercentFormatter.getDiscountPercent(99.99, 9.99))
        // Twelve months at 10.0 cost 120, so an annual price of 150 saves nothing and the result
        // is 0, not negative.
        assertEquals("0", DiscountPercentFormatter.getDiscountPercent(150.0, 10.0))
        // A monthly price of zero also gives 0.
        assertEquals("0", DiscountPercentFormatter.getDiscountPercent(99.99, 0.0))
    }
}
