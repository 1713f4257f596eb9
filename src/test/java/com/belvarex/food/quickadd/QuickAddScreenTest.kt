/*
 * Drives quick add through its deep link. The link's points and meal fill the screen, and tracking
 * sends the entry to the food server, after which it appears in My Day's lunch log. A failed track
 * leaves the screen open for another try, and only a link with points or a meal carries
 * QuickAddIntentData. The end-to-end tests point FOOD_BASE_URL and MYDAY_BASE_URL at local servers
 * through NetworkingSettings and remove them in finally blocks so the overrides don't reach later
 * tests. trackFourPointAppleAtLunch is the shared path that opens the screen, names the food and
 * taps track.
 */
package com.belvarex.food.quickadd

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.belvarex.food.FoodMember
import com.belvarex.food.R
import com.belvarex.food.common.FOOD_BASE_URL
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.quickadd.plugin.QuickAddDeepLinkPlugin
import com.belvarex.food.quickadd.plugin.QuickAddIntentData
import com.belvarex.food.quickadd.presentation.QuickAddActivity
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.viewTexts
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.myday.di.MyDaySingleton
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel
import com.belvarex.myday.summary.di.MYDAY_BASE_URL
import com.belvarex.networking.NetworkingSettings
import com.belvarex.theme.WWTheme
import java.time.LocalDate
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import standin.food.FoodServer
import standin.myday.MyDayServer

/** The quick add deep link opens quick add with the link's points and meal filled in; the data the link carries. */
@RunWith(RobolectricTestRunner::class)
class QuickAddScreenTest {

    @get:Rule val member = FoodMember()

    @Test
    fun theDeepLinkOpensQuickAddWithItsPoints() {
        // meal=lunch is expected to check the midday selector, and points=4 to fill the points
        // text with 4.
        val link = Uri.parse("https://www.wellnessbrand.example/quick-add?points=4&meal=lunch")
        val intent = runBlocking { QuickAddDeepLinkPlugin.getIntents(member.app, link, false) }.single()
        assertEquals(QuickAddActivity::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(QuickAddActivity::class.java, intent).setup()
        // The points field is polled, pumping the main looper between checks, before the selector
        // is read.
        waitFor("the points", step = ::pumpMainLooper) { screen.get().binding.pointstext.text.toString() == "4" }
        assertTrue(screen.get().binding.partialTimeOfDaySelectorsMvvm.selectionGroup.midday.isChecked)
        screen.pause().stop().destroy()
    }

    @Test
    fun aTrackedQuickAddReachesTheFoodServiceAndShowsInMyDaysLunchLog() {
        val food = FoodServer()
        val myDay = MyDayServer()
        try {
            // The signed-in user's uuid is read through a blocking call run off the main thread;
            // MyDayServer keys its target and food log by it.
            val uuid = offMain { member.app.getAppComponent().userManager().getUserBlocking()!!.uuid.toString() }
            // The My Day server is tied to the food server for this user's food log, so what quick
            // add tracks there is what My Day reads back.
            myDay.setTarget(uuid, 23).foodLog(uuid, food)
            NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
            NetworkingSettings.putString(MYDAY_BASE_URL, myDay.baseUrl())
            // MyDaySingleton is logged out after the base URLs are set, and again in finally, so
            // My Day state does not carry between tests.
            MyDaySingleton.logout()
            // The tracker date is set to now so the tracked entry falls on the same day as
            // food.tracked(today) below.
            TrackerDateManager().putTrackerDate(Date())
            val today = LocalDate.now().toString()

            val screen = trackFourPointAppleAtLunch()
            // A successful track finishes the activity, so isFinishing is what the wait uses as
            // the sign the request went through.
            waitFor("the tracked food", step = ::pumpMainLooper) { screen.get().isFinishing }
            // Each tracked entry is reduced to name/points/timeOfDay. One Apple of 4 points at
            // lunch must give exactly ["Apple/4/midday"], so lunch is stored as midday.
            assertEquals(listOf("Apple/4/midday"), food.tracked(today).map { "${it["name"]}/${it["points"]}/${it["timeOfDay"]}" })
            screen.pause().stop().destroy()

            // My Day's meal logs, as the app registers them (breakfast's loads the day's log), list the food by its meal.
            val breakfast = MolePlaceholderPlugin.pluginMap.getValue("MealLogBreakfast")
            // Both meal log placeholders come from the app's registered plugin map; getValue
            // throws if either key is missing.
            val lunch = MolePlaceholderPlugin.pluginMap.getValue("MealLogLunch")
            val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
            lateinit var day: MyDayMoleFoodViewModel
            // Breakfast and lunch are composed in one column under WWTheme, and the
            // activity-scoped MyDayMoleFoodViewModel is captured into day for the dispatch below.
            controller.get().setContent {
                WWTheme { day = mavericksActivityViewModel(); Column { breakfast.compose(Modifier); lunch.compose(Modifier) } }
            }
            wakeComposeDispatcher()
            pumpMainLooper()
            // The load is dispatched only after composition and a looper pump, so the lateinit day
            // has been assigned by then.
            day.dispatch(MyDayMoleFoodViewModel.Action.LoadMyDaySummary(forceNetwork = true, pullToRefresh = false))
            // texts reads unmerged Text semantics. With no node it covers every node on screen,
            // and with a node only that node and its direct children.
            fun texts(node: SemanticsNode? = null) = (node?.let { listOf(it) + it.children } ?: composeNodes(merged = false))
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            // The lunch card must show its heading and the 4 points before it is opened.
            waitFor("lunch's points", step = ::pumpMainLooper) { texts().containsAll(listOf("Lunch", "4")) }
            // The first clickable node whose own or children's text includes Lunch is opened by
            // invoking its OnClick action directly.
            composeNodes().first { SemanticsActions.OnClick in it.config && "Lunch" in texts(it) }
                .config[SemanticsActions.OnClick].action!!.invoke()
            // Apple only shows once the lunch log lists its items.
            waitFor("lunch's items", step = ::pumpMainLooper) { "Apple" in texts() }
            controller.pause().stop().destroy()
            // A last pump lets work posted during destroy run before finally stops the servers.
            pumpMainLooper()
        } finally {
            // finally removes both overrides, logs out My Day and stops both servers even when an
            // assertion fails.
            NetworkingSettings.remove(FOOD_BASE_URL)
            NetworkingSettings.remove(MYDAY_BASE_URL)
            MyDaySingleton.logout()
            food.stop()
            myDay.stop()
        }
    }

    @Test
    fun aQuickAddTheFoodServiceFailsToTrackCanBeTrackedAgain() {
        // The food service is down, so the track request fails.
        val food = FoodServer()
        // The base URL is read before stop, so the screen is given the address of a server that no
        // longer answers, and the track request fails.
        val address = food.baseUrl()
        food.stop()
        try {
            NetworkingSettings.putString(FOOD_BASE_URL, address)
            val screen = trackFourPointAppleAtLunch()
            val error = screen.get().getString(R.string.track_error_message)
            // The error text comes from the activity's own resources and is searched for among
            // every view text in the window.
            waitFor("the track error", step = ::pumpMainLooper) { error in viewTexts(screen.get().window.decorView) }
            // After the failure the screen stays open with the track button enabled, so the entry
            // can be tracked again.
            assertFalse(screen.get().isFinishing)
            assertTrue(screen.get().binding.trackerbutton.isEnabled)
            screen.pause().stop().destroy()
        } finally {
            NetworkingSettings.remove(FOOD_BASE_URL)
        }
    }

    /** The quick-add link of 4 points at lunch, its food named Apple and tracked; the screen is returned. */
    private fun trackFourPointAppleAtLunch(): ActivityController<QuickAddActivity> {
        val link = Uri.parse("https://www.wellnessbrand.example/quick-add?points=4&meal=lunch")
        val intent = runBlocking { QuickAddDeepLinkPlugin.getIntents(member.app, link, false) }.single()
        val screen = Robolectric.buildActivity(QuickAddActivity::class.java, intent).setup()
        waitFor("the points", step = ::pumpMainLooper) { screen.get().binding.pointstext.text.toString() == "4" }
        // The name is set only after the points arrive, then the test waits for the track button
        // to become enabled before clicking it.
        screen.get().binding.nametext.setText("Apple")
        waitFor("the track button", step = ::pumpMainLooper) { screen.get().binding.trackerbutton.isEnabled }
        // No wait follows the click; each caller waits for its own outcome, either the screen
        // finishing or the error text.
        screen.get().binding.trackerbutton.performClick()
        return screen
    }

    @Test
    fun aLinkCarriesDataOnlyWithPointsOrAMeal() {
        // data reads the QuickAddIntentData extra from the single intent built for the given
        // query.
        fun data(query: String) = runBlocking {
            QuickAddDeepLinkPlugin.getIntents(member.app, Uri.parse("https://www.wellnessbrand.example/quick-add$query"), false)
        }.single().getParcelableExtra<QuickAddIntentData>("EXTRA_QUICK_ADD_DATA_KEY")
        // With no query the intent carries no extra at all.
        assertNull(data(""))
        // A non-numeric points value still yields data, with pointCount null.
        assertEquals(QuickAddIntentData(pointCount = null), data("?points=many"))
        // Dinner, capitalised, still maps to TimeOfDay.EVENING.
        assertEquals(QuickAddIntentData(timeOfDay = TimeOfDay.EVENING), data("?meal=Dinner"))
    }
}
