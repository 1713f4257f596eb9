/*
 * Builds a My Day summary fragment inside a bare FragmentActivity with a single food tab provider,
 * then checks what the summary draws and which child screen it hosts. A user is stored off the
 * main thread first. The fragment is committed and the main looper idled, and the test polls until
 * the provider's FoodScreen sits in the child fragment manager under the tag FOOD. It then walks
 * the Compose semantics tree under the fragment's first child view, collecting every Text value in
 * tree order, and compares them with the three tab titles. Last, it checks how
 * ScreenTabId.fromOrdinal maps an index depending on its flag.
 */
package com.belvarex.appia.tabs

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.belvarex.analytics.ScreenName
import com.belvarex.appia_calendar.presentation.AppIADatePickerViewModel
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.networking.Region
import java.util.UUID
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My Day's top tabs: the summary shows food, weight and activity, and the selected tab's screen from its provider. */
@RunWith(RobolectricTestRunner::class)
class MyDayTabsTest {

    /**
     * The provider hands back this minimal screen. It shares the activity-scoped date picker view
     * model, gives it a fixed screen name action, and does nothing on scroll-to-top or invalidate,
     * so only its presence and lifecycle are under test.
     */
    class FoodScreen : AppIAFragment<AppIADatePickerViewModel.Action>(), MavericksView {
        override val datePickerViewModel: AppIADatePickerViewModel by activityViewModel()
        override val datePickerSetScreenNameAction = AppIADatePickerViewModel.Action.SetScreenName(ScreenName("food:dashboard"))
        override fun scrollToTopDispatcher() = Unit
        override fun invalidate() = Unit
    }

    /**
     * Registered for the FOOD tab with empty arguments. Each fragment() call builds a new
     * FoodScreen, and the test later finds it by the tag FOOD.
     */
    class FoodProvider : AppIaTabFragmentProvider(ScreenTabId.FOOD, bundleOf()) {
        override fun fragment(): AppIAFragment<*> = FoodScreen()
    }

    @Test
    fun theSummaryShowsTheTopTabsAndTheSelectedTabsScreen() {
        val app: Application = ApplicationProvider.getApplicationContext()
        // offMain runs the store off the main thread. The !! fails the test at once if
        // serialization gives null.
        offMain {
            app.getAppComponent().userManager().storeUser(User.JsonFactory.toJson(
                User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam42"))!!.toResponseBody())
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The config starts on FOOD, and the only provider given is the food one, so FoodScreen is
        // the one screen the summary can build.
        val summary = MyDayAppIASummaryFragment.newInstance(AppIATabsConfig(ScreenTabId.FOOD), listOf(FoodProvider()))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, summary).commitNow()
        // commitNow attaches the fragment synchronously, but work the fragment posts to the main
        // looper runs only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()

        // The child screen can be added by a later posted step, so this is polled rather than
        // asserted once.
        waitFor("the food tab's screen") { summary.childFragmentManager.findFragmentByTag("FOOD") is FoodScreen }
        val texts = mutableListOf<String>()
        // Depth-first with the parent before its children, so texts keep the tree's order. A node
        // with several Text values adds all of them.
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::walk)
        }
        // The fragment's first child view is taken as a Compose root. The unmerged tree is used so
        // each Text stays on its own node instead of being merged into an ancestor.
        walk(((summary.view as ViewGroup).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
        // This is exact list equality, so any extra text (a fourth tab title, say) or a different
        // order fails it.
        assertEquals(listOf(R.string.food_tab_title, R.string.weight_tab_title, R.string.activity_tab_title).map(app::getString), texts)
        // isResumed shows the tab's screen reached the resumed state, not only that it was added.
        assertTrue(summary.childFragmentManager.findFragmentByTag("FOOD")!!.isResumed)

        // The fourth tab's index means glucose with an Abbott connection, else blood sugar.
        assertEquals(ScreenTabId.GLUCOSE, ScreenTabId.fromOrdinal(3, hasAbbott = true))
        assertEquals(ScreenTabId.BLOOD_SUGAR, ScreenTabId.fromOrdinal(3, hasAbbott = false))
        // Index 2 maps to ACTIVITY even with the flag true; only index 3 depends on the flag.
        assertEquals(ScreenTabId.ACTIVITY, ScreenTabId.fromOrdinal(2, hasAbbott = true))
    }
}
