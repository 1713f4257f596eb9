/*
 * Tests the restaurants and saved deep links against a local food search server that
 * FOOD_SEARCH_BASE_URL points the app at. The server holds two restaurants and three branded
 * foods, two of them from r1. Tests query the restaurant results client directly, list restaurants
 * from the link, and tap one to open its BrowseResultsActivity. They also drive that screen's
 * search when the search fails and after the screen is recreated. Compose screens are polled by
 * pumping the main looper and laying out Compose roots, and search typing by advancing the clock
 * 50 ms a step; stopSearch removes the URL and stops the server after every test.
 */
package com.belvarex.food.browse

import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.food.FoodMember
import com.belvarex.food.R
import com.belvarex.food.browse.browsecategory.presentation.BrowseCategoryRestaurantActivity
import com.belvarex.food.FoodSingleton
import com.belvarex.food.browse.browseresults.data.BrowseResultsQueryParamsCreator
import com.belvarex.food.browse.browseresults.retrofit.BrowseResultsSearchClient
import com.belvarex.food.dagger.ApiServiceModule
import com.belvarex.foundation.getAppComponent
import com.belvarex.search.util.GenericSearchPaginationData
import kotlinx.coroutines.runBlocking
import com.belvarex.host.offMain
import com.belvarex.mobile.plugin.SavedDeepLinkPlugin
import com.belvarex.mobile.ui.activity.SavedActivity
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.composeNodes
import com.belvarex.host.layoutComposeRoots
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.food.browse.browseresults.presentation.BrowseResultsActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import android.app.Activity
import org.robolectric.shadows.ShadowSystemClock
import com.airbnb.mvrx.withState
import com.belvarex.food.browse.browsecategory.presentation.model.BrowseCategoryRestaurantItem
import com.belvarex.food.browse.browseresultsnew.ui.BrowseResultsNewFragment
import com.belvarex.search.model.Restaurant
import java.net.URI
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import standin.StandInServer
import com.belvarex.networking.NetworkingSettings
import com.belvarex.search.dagger.FOOD_SEARCH_BASE_URL
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.foodsearch.FoodSearchServer

/** The restaurants and saved links (as PluginInitializer registers their plugins) open their screens; a restaurant's results are its foods (the food search, through food_search_base_url). */
@RunWith(RobolectricTestRunner::class)
class RestaurantsAndSavedLinksTest {

    @get:Rule val member = FoodMember()
    /**
     * Restaurants are added Noodle Bar first; foods f1 and f3 belong to r1 and f2 to r2, so r1's
     * results should be Burger bun and Cheeseburger only.
     */
    private val search = FoodSearchServer()
        .add(restaurant("r2", "Noodle Bar")).add(restaurant("r1", "Burger Place"))
        .add(food("f1", "Burger bun", "r1")).add(food("f2", "Ramen", "r2")).add(food("f3", "Cheeseburger", "r1"))

    /**
     * A branded food whose restaurant object carries the given brandId; food("f1", "Burger bun",
     * "r1") sits under brandId r1 with restaurant name "Brand r1".
     */
    private fun food(id: String, name: String, brand: String) = JSONObject().put("_id", id).put("type", "Branded").put("name", name)
        .put("_displayName", name).put("restaurant", JSONObject().put("brandId", brand).put("name", "Brand $brand"))

    /**
     * A restaurant hit whose display name is what the list shows and whose brandId is the id, r1
     * or r2.
     */
    private fun restaurant(id: String, name: String) = JSONObject().put("type", "Restaurant").put("_displayName", name)
        .put("restaurant", JSONObject().put("brandId", id).put("name", name))

    @After
    fun stopSearch() {
        // Runs after every test, including those that never set the URL, so the override does not
        // reach later tests.
        NetworkingSettings.remove(FOOD_SEARCH_BASE_URL)
        search.stop()
    }

    @Test
    fun aRestaurantsResultsAreItsOwnFoods() {
        NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, search.baseUrl())
        // The restaurant's results screen's client, on the service and plan the food graph gives it.
        val client = BrowseResultsSearchClient(ApiServiceModule().provideBrowseResultsSearchService(member.app.getAppComponent().authRetrofitFactory()),
            FoodSingleton.getComponent(member.app).programPlanUseCase())
        // Restaurant r1's first page from offset 0 with an empty query.
        val params = BrowseResultsQueryParamsCreator.createForRestaurant("r1", GenericSearchPaginationData.Offset(0), "", null)
        // The suspending call runs blocking, off the main thread.
        val results = offMain { runBlocking { client.getBrowseRestaurantResults(params) } }
        // Only r1's foods, in server order; r2's Ramen must not appear.
        assertEquals(listOf("Burger bun", "Cheeseburger"), results.hits?.map { it._displayName })
    }

    @Test
    fun theRestaurantsLinkListsRestaurantsByName() {
        NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, search.baseUrl())
        val link = Uri.parse("https://app.example/restaurants-by-name")
        // The link must route and yield one intent for the restaurants category activity.
        assertTrue(BrowseRestaurantsDeepLinkPlugin.shouldRoute(member.app, link))
        val intent = offMain { BrowseRestaurantsDeepLinkPlugin.getIntents(member.app, link, false) }.single()
        val screen = Robolectric.buildActivity(BrowseCategoryRestaurantActivity::class.java, intent).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until the adapter holds both restaurants.
        waitFor("the restaurants", step = ::pumpMainLooper) { (list.adapter?.itemCount ?: 0) == 2 }
        // measure(0, 0) passes UNSPECIFIED specs; the fixed 1000 by 2000 layout gives the
        // RecyclerView room to bind both rows as children, each a TextView.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Expected in the order the restaurants were added to the server.
        assertEquals(listOf("Noodle Bar", "Burger Place"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
        screen.pause().stop().destroy()
    }

    @Test
    fun aRestaurantTappedInTheListOpensItsOwnFoods() {
        NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, search.baseUrl())
        val intent = offMain { BrowseRestaurantsDeepLinkPlugin.getIntents(member.app, Uri.parse("https://app.example/restaurants-by-name"), false) }.single()
        val screen = Robolectric.buildActivity(BrowseCategoryRestaurantActivity::class.java, intent).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the restaurants", step = ::pumpMainLooper) { (list.adapter?.itemCount ?: 0) == 2 }
        // Laid out as above, then the Burger Place row is tapped; single fails if no row or more
        // than one has that text.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.single { it.text == "Burger Place" }.performClick()
        var results: android.content.Intent? = null
        // The intent is captured inside the condition, since nextStartedActivity removes it from
        // the shadow's queue once read.
        waitFor("the restaurant's results screen", step = ::pumpMainLooper) { shadowOf(screen.get()).nextStartedActivity?.also { results = it } != null }
        assertEquals(BrowseResultsActivity::class.java.name, results!!.component?.className)

        // Builds the results screen from that intent; texts() flattens every unmerged node's Text
        // into plain strings.
        val browse = Robolectric.buildActivity(BrowseResultsActivity::class.java, results).setup()
        wakeComposeDispatcher()
        fun texts() = composeNodes(merged = false).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        // r1's foods must appear and r2's Ramen must not.
        waitFor("the restaurant's foods", step = { pumpMainLooper(); layoutComposeRoots() }) { texts().containsAll(listOf("Burger bun", "Cheeseburger")) }
        assertTrue("Ramen" !in texts())
        browse.pause().stop().destroy()
        screen.pause().stop().destroy()
    }

    /** Restaurant r1's results screen, as the restaurants list starts it, once it shows r1's foods. */
    private fun openBurgerPlacesFoods(): org.robolectric.android.controller.ActivityController<BrowseResultsActivity> {
        // The throwaway origin only lets startResultsRestaurant record r1's intent; the origin is
        // destroyed before the results screen is built.
        NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, search.baseUrl())
        val origin = Robolectric.buildActivity(Activity::class.java).setup()
        BrowseResultsActivity.startResultsRestaurant(origin.get(), BrowseCategoryRestaurantItem(Restaurant("r1", "Burger Place")), null, false)
        val intent = shadowOf(origin.get()).nextStartedActivity
        origin.pause().stop().destroy()
        val browse = Robolectric.buildActivity(BrowseResultsActivity::class.java, intent).setup()
        wakeComposeDispatcher()
        // Returns only once both r1 foods are composed, so callers start from a loaded list.
        waitFor("the restaurant's foods", step = { pumpMainLooper(); layoutComposeRoots() }) { composeTexts().containsAll(listOf("Burger bun", "Cheeseburger")) }
        return browse
    }

    /**
     * Every text of every unmerged Compose node, flattened into plain strings.
     */
    private fun composeTexts() = composeNodes(merged = false).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    /** Lets 50 ms pass (the search waits 300 ms after the last key) and runs the tasks then due. */
    private fun pass50Ms() {
        // Advancing the clock 50 ms then running due tasks means six steps cover the 300 ms wait
        // after typing.
        ShadowSystemClock.advanceBy(Duration.ofMillis(50))
        pumpMainLooper()
        layoutComposeRoots()
    }

    @Test
    fun aRestaurantsSearchThatFailsEndsItsLoading() {
        val browse = openBurgerPlacesFoods()
        val failed = AtomicBoolean()
        // The normal server is stopped and another is bound to its port, so the client's base URL
        // now reaches a route on / that sets failed and replies 500 with {}.
        search.stop()
        val failing = object : StandInServer(URI(search.baseUrl()).port) {
            init { route("/") { failed.set(true); reply(it, 500, "{}") } }
        }
        try {
            // Sets the query "bun" without submitting it, so the search starts after the wait.
            browse.get().searchView.setQuery("bun", false)
            // Reads isLoading from the state of the single BrowseResultsNewFragment's view model.
            fun loading() = withState(browse.get().supportFragmentManager.fragments.filterIsInstance<BrowseResultsNewFragment>().single().viewModel) { it.isLoading }
            // Passes once the failing server was reached and loading has turned false again.
            waitFor("the end of the failed search", step = ::pass50Ms) { failed.get() && !loading() }
        } finally {
            // Closed in any case: a screen left loading keeps its progress bar's frames coming.
            failing.stop()
            browse.pause().stop().destroy()
        }
    }

    @Test
    fun aRestaurantsSearchStillNarrowsItsFoodsAfterTheScreenIsRecreated() {
        val browse = openBurgerPlacesFoods()
        // Recreation rebuilds the activity; r1's foods must come back before the search is typed.
        browse.recreate()
        waitFor("the restored foods", step = { pumpMainLooper(); layoutComposeRoots() }) { composeTexts().containsAll(listOf("Burger bun", "Cheeseburger")) }
        browse.get().searchView.setQuery("bun", false)
        // The search must narrow the list: Burger bun stays and Cheeseburger goes.
        waitFor("the searched foods", step = ::pass50Ms) { "Burger bun" in composeTexts() && "Cheeseburger" !in composeTexts() }
        browse.pause().stop().destroy()
    }

    @Test
    fun theSavedLinkOpensSavedOnItsFoodsTab() {
        val link = Uri.parse("https://app.example/favorites-saved")
        assertTrue(SavedDeepLinkPlugin.shouldRoute(member.app, link))
        // The link must route and yield one intent for SavedActivity.
        val intent = offMain { SavedDeepLinkPlugin.getIntents(member.app, link, false) }.single()
        val screen = Robolectric.buildActivity(SavedActivity::class.java, intent).setup()
        pumpMainLooper()
        // The screen opens titled Saved on the FOODS tab, with its tabs in the order Foods,
        // Activities, Posts.
        assertEquals("Saved", screen.get().title)
        assertEquals(SavedActivity.SearchTab.FOODS, screen.get().currentTab)
        assertEquals(listOf("Foods", "Activities", "Posts"), (0 until screen.get().tabLayout!!.tabCount).map { screen.get().tabLayout!!.getTabAt(it)!!.text })
        screen.pause().stop().destroy()
    }
}
