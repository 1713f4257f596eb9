/*
 * Seeds a MyDayServer with a points target and two foods tracked today, points MYDAY_BASE_URL at
 * it, and composes placeholders from MolePlaceholderPlugin.pluginMap in a bare ComponentActivity.
 * Checks read the text of the unmerged semantics tree. Where a placeholder waits for the food tab,
 * the test dispatches LoadMyDaySummary to the activity-scoped MyDayMoleFoodViewModel; details open
 * by clicking nodes found by their text. signInAndLoad must run before composing, since it resets
 * My Day's graph and sets the base URL. The teardown undoes both and stops the server.
 */
package com.belvarex.myday.plugin

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.host.composeNodes
import com.belvarex.host.jwt
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.myday.di.MyDaySingleton
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel
import com.belvarex.myday.summary.di.MYDAY_BASE_URL
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.theme.WWTheme
import java.time.LocalDate
import java.util.Date
import java.util.UUID
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.myday.MyDayServer

/**
 * My Day's placeholders, registered by the app's PluginInitializer, show on My Day's food tab once its summary is
 * loaded: the points dashboard the day's points left and used, the macros placeholder the region's nutrient cards, the daily protein card the day's total and, opened, its
 * items by protein, the meal logs each meal's points and, opened, its items.
 */
@RunWith(RobolectricTestRunner::class)
class MyDayPlaceholdersTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * One random id serves both the stored user and the server's records, so the seeded day
     * belongs to the signed-in member.
     */
    private val uuid = UUID.randomUUID()
    /**
     * Each test instance gets its own server, stopped in tearDown.
     */
    private val server = MyDayServer()

    @After
    fun tearDown() {
        // The URL and My Day's graph are cleared before the server stops, so nothing later reaches
        // a dead address through a kept graph.
        NetworkingSettings.remove(MYDAY_BASE_URL)
        MyDaySingleton.logout()
        server.stop()
    }

    /**
     * Given a node, collects its own text and its direct children's; otherwise the whole unmerged
     * tree's, so texts split across child nodes are each seen.
     */
    private fun texts(node: SemanticsNode? = null) = (node?.let { listOf(it) + it.children } ?: composeNodes(merged = false))
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun signInAndLoad(name: String): MolePlaceholderPlugin {
        offMain {
            val component = app.getAppComponent()
            component.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access"))
            component.userManager().storeUser(User.JsonFactory.toJson(User(uuid = uuid, region = Region.UNITED_STATES,
                username = "lee_p"))!!.toResponseBody())
        }
        // Drops any My Day graph kept from an earlier test before the base URL changes.
        MyDaySingleton.logout()
        NetworkingSettings.putString(MYDAY_BASE_URL, server.baseUrl())
        // Selects the current date as the tracker date, matching the date the server's records are
        // filed under.
        TrackerDateManager().putTrackerDate(Date())
        val today = LocalDate.now().toString()
        // Target 23; Eggs 5 points and 10.0 g protein, Salmon 8 points and 30.0 g. Points used
        // 5+8=13, left 23−13=10, protein 10+30=40 g, which are the figures the tests look for.
        server.setTarget(uuid.toString(), 23).track(uuid.toString(), today, "MORNING", "Eggs", 5, 10.0)
            .track(uuid.toString(), today, "EVENING", "Salmon", 8, 30.0)
        // getValue throws if no placeholder was registered under that name.
        return MolePlaceholderPlugin.pluginMap.getValue(name)
    }

    @Test
    fun thePointsDashboardAndTheNutritionTotalsShowOnceTheDayIsLoaded() {
        val plugin = signInAndLoad("PointsDashboard")
        val macros = MolePlaceholderPlugin.pluginMap.getValue("Macros")
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // Captured during composition so the test dispatches to the very view model the
        // placeholders get from the activity.
        lateinit var food: MyDayMoleFoodViewModel
        controller.get().setContent {
            WWTheme { food = mavericksActivityViewModel(); Column { plugin.compose(Modifier); macros.compose(Modifier) } }
        }
        wakeComposeDispatcher()
        pumpMainLooper()
        // Before the summary loads, the macros card shows no heading.
        assertFalse("Nutrition totals" in texts())

        // My Day's food tab loads the day's summary into the same activity view model.
        food.dispatch(MyDayMoleFoodViewModel.Action.LoadMyDaySummary(forceNetwork = true, pullToRefresh = false))
        // 10 is points left, 13 points used, and 40 g the protein total from the seeded foods.
        waitFor("the day's points", step = ::pumpMainLooper) { texts().containsAll(listOf("10", "13", "Nutrition totals", "40 g")) }

        // Ends the activity and runs its last frames so no composition outlives the test.
        controller.pause().stop().destroy()
        pumpMainLooper()
    }

    @Test
    fun theDailyProteinCardLoadsTheDaysTotalAndListsItsItemsMostProteinFirst() {
        val plugin = signInAndLoad("DailyProtein")
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { WWTheme { plugin.compose(Modifier) } }
        wakeComposeDispatcher()
        // The card itself asks for the day's summary the first time it shows.
        waitFor("the day's protein", step = ::pumpMainLooper) { texts().containsAll(listOf("Nutrition daily protein total", "40")) }

        // The first clickable node whose own or child text holds 40 is the protein card; invoking
        // its action opens the item list.
        composeNodes().first { SemanticsActions.OnClick in it.config && "40" in texts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the day's items", step = ::pumpMainLooper) { texts().containsAll(listOf("Salmon", "Eggs")) }
        // Filtering keeps on-screen order, so this checks Salmon's 30 g comes before Eggs' 10 g.
        assertEquals(listOf("Salmon", "Eggs"), texts().filter { it == "Salmon" || it == "Eggs" })

        controller.pause().stop().destroy()
        pumpMainLooper()
    }

    @Test
    fun theMealLogsShowTheDaysMealsAndOpenToTheirItems() {
        val breakfast = signInAndLoad("MealLogBreakfast")
        val dinner = MolePlaceholderPlugin.pluginMap.getValue("MealLogDinner")
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        lateinit var food: MyDayMoleFoodViewModel
        controller.get().setContent {
            WWTheme { food = mavericksActivityViewModel(); Column { breakfast.compose(Modifier); dinner.compose(Modifier) } }
        }
        wakeComposeDispatcher()
        pumpMainLooper()

        // Once the food tab has the day's summary, the breakfast log loads the meal log for the selected day.
        food.dispatch(MyDayMoleFoodViewModel.Action.LoadMyDaySummary(forceNetwork = true, pullToRefresh = false))
        // Breakfast shows Eggs' 5 points and Dinner Salmon's 8, from the MORNING and EVENING slots
        // seeded.
        waitFor("the day's meals", step = ::pumpMainLooper) { texts().containsAll(listOf("Breakfast", "5", "Dinner", "8")) }
        // Items stay hidden until a log is opened.
        assertFalse("Eggs" in texts())

        composeNodes().first { SemanticsActions.OnClick in it.config && "Breakfast" in texts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("breakfast's items", step = ::pumpMainLooper) { "Eggs" in texts() }
        // Opening breakfast shows only its own item; dinner stays closed.
        assertFalse("Salmon" in texts())

        controller.pause().stop().destroy()
        pumpMainLooper()
    }
}
