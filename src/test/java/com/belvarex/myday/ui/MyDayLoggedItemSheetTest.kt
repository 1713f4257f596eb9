/*
 * Tests the logged-item sheet against two local servers, food and My Day, after AppHost().launch()
 * and sign-in. Before the UI exists, the test seeds the member's target and food log and tracks a
 * "Birthday cake" quick add through TrackingFlowSingleton's use case. A FragmentActivity then
 * stacks a ComposeView holding the breakfast and dinner meal logs above a FrameLayout that holds
 * MyDayMoleFoodFragment. The test waits for Dinner to show its points, opens dinner, picks the
 * item and reads the sheet under its test tag. It then clicks remove and waits until the food
 * server has nothing tracked today and the sheet has gone.
 */
package com.belvarex.myday.ui

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.di.TrackingFlowSingleton
import com.belvarex.food.common.FOOD_BASE_URL
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.requests.QuickAddRequest
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.myday.di.MyDaySingleton
import com.belvarex.myday.summary.di.MYDAY_BASE_URL
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.theme.WWTheme
import java.time.LocalDate
import java.util.Date
import java.util.UUID
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.food.FoodServer
import standin.myday.MyDayServer

/**
 * My Day's sheet for a logged item (`MyDayMoleFoodFragment`'s): a quick add picked in the day's meal log opens its sheet,
 * with its points and name, whose remove takes it off the day's log and closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class MyDayLoggedItemSheetTest {

    private val food = FoodServer()
    private val myDay = MyDayServer()

    @After
    fun tearDown() {
        // Settings are removed and the My Day graph is reset before both servers stop.
        NetworkingSettings.remove(FOOD_BASE_URL)
        NetworkingSettings.remove(MYDAY_BASE_URL)
        MyDaySingleton.logout()
        food.stop()
        myDay.stop()
    }

    /**
     * By default the unmerged tree is read afresh on each call.
     */
    private fun texts(nodes: List<SemanticsNode> = composeNodes(merged = false)) =
        nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /**
     * Only the node and its direct children are searched for the text, not deeper descendants; the
     * first clickable match in the merged tree wins, and first throws if none matches.
     */
    private fun click(text: String) =
        composeNodes().first { SemanticsActions.OnClick in it.config && text in texts(listOf(it) + it.children) }.config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun aLoggedQuickAddOpensItsSheetWhoseRemoveTakesItOffTheDay() {
        val member = UUID.randomUUID().toString()
        val today = LocalDate.now().toString()
        AppHost().launch()
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
        NetworkingSettings.putString(MYDAY_BASE_URL, myDay.baseUrl())
        offMain { signIn(User(uuid = UUID.fromString(member), region = Region.UNITED_STATES, username = "sam")) }
        // My Day's graph is kept process-wide; an earlier test's app may have built it.
        MyDaySingleton.logout()
        TrackerDateManager().putTrackerDate(Date())
        // Both seeds go in before the activity and fragment exist, so the fragment's first load
        // already sees them.
        myDay.setTarget(member, 23).foodLog(member, food)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        // A quick add of 7 at EVENING is what later appears as "7" under Dinner and as the sheet's
        // first text.
        offMain { TrackingFlowSingleton.getComponent(activity).quickAddUseCase().track(today, QuickAddRequest("Birthday cake", 7, TimeOfDay.EVENING)) }

        // The day's meal logs, as the app registers them, beside the food tab that loads the day and shows the sheet.
        val (breakfast, dinner) = listOf("MealLogBreakfast", "MealLogDinner").map(MolePlaceholderPlugin.pluginMap::getValue)
        // The generated id is unique in the activity, so the fragment transaction can target this
        // container.
        val tab = FrameLayout(activity).apply { id = android.view.View.generateViewId() }
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(ComposeView(activity).apply { setContent { WWTheme { Column { breakfast.compose(Modifier); dinner.compose(Modifier) } } } })
            addView(tab)
        })
        val fragment = MyDayMoleFoodFragment()
        // commitNow attaches the fragment at once, before the Compose dispatcher is woken and the
        // looper pumped.
        activity.supportFragmentManager.beginTransaction().add(tab.id, fragment).commitNow()
        wakeComposeDispatcher()
        waitFor("dinner's points", step = ::pumpMainLooper) { texts().containsAll(listOf("Dinner", "7")) }
        click("Dinner")
        waitFor("dinner's items", step = ::pumpMainLooper) { "Birthday cake" in texts() }

        click("Birthday cake")
        val remove = activity.getString(R.string.details_remove_item)
        fun sheet(): List<String> {
            fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
            // The tagged sheet node and all its descendants are walked depth first; with no sheet
            // on screen the result is an empty list, which is how the sheet is later seen as
            // closed.
            return composeNodes(merged = false).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "MODAL_BOTTOM_SHEET_CONTENT_TEST_TAG" }
                ?.let(::all).orEmpty().let(::texts)
        }
        waitFor("the quick add's sheet", step = ::pumpMainLooper) { remove in sheet() }
        // In tree order, the sheet shows the points before the name.
        assertEquals(listOf("7", "Birthday cake"), sheet().take(2))

        click(remove)
        waitFor("the quick add removed and the sheet closed", step = ::pumpMainLooper) {
            // Both must hold in the same check: the server has no quick add left for today and no
            // sheet node remains.
            food.tracked(today).isEmpty() && sheet().isEmpty()
        }
        // The screen ends and its last frames run, so nothing stays queued for later tests.
        controller.pause().stop().destroy()
        pumpMainLooper()
    }
}
