/*
 * Tests the tracking flow's search and its calculator below the UI. The first test calls the
 * search use case from TrackingFlowSingleton's component directly. The second builds
 * TrackingViewModel on a BDSTrackingActivity and dispatches a query. The third dispatches a
 * nutrition entry to CalculatorViewModel. Every test launches the app host and signs in a United
 * States member first, and the two that search route FOOD_SEARCH_BASE_URL to a FoodSearchServer
 * holding two foods and a recipe. tearDown removes the search URL and stops the server.
 */
package com.belvarex.e2etrackingflow

import android.app.Application
import android.os.Looper
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.belvarex.bdstrackingflow.presentation.BDSTrackingActivity
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.State
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.host.waitFor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionValue
import com.belvarex.e2etrackingflow.calculator.presentation.CalculatorViewModel
import com.belvarex.e2etrackingflow.di.TrackingFlowSingleton
import com.belvarex.e2etrackingflow.calculator.Action as CalculatorAction
import com.belvarex.e2etrackingflow.calculator.State as CalculatorState
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.search.dagger.FOOD_SEARCH_BASE_URL
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.foodsearch.FoodSearchServer
import java.util.UUID

/**
 * The tracking flow's search step (SearchFoodsUseCase from the flow's Dagger graph, TrackingFlowSingleton, at the
 * search stand-in): a query's foods and recipes, a query nothing matches, and a failed search answered as no results.
 */
@RunWith(RobolectricTestRunner::class)
class TrackingFlowSearchTest {

    /**
     * The application context from which the flow's component is fetched.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Two foods and one recipe, so a query can split into the foods-and-meals list and the recipes
     * list.
     */
    private val server = FoodSearchServer()
        .add(hit("f1", "WWFOOD", "Apple", 0))
        .add(hit("r1", "WWRECIPE", "Apple pie", 9))
        .add(hit("f2", "WWFOOD", "Banana", 0))

    @After
    fun tearDown() {
        NetworkingSettings.remove(FOOD_SEARCH_BASE_URL)
        server.stop()
    }

    @Test
    fun aQueryFindsFoodsAndRecipesAnUnmatchedOneNothingAndAFailedSearchNoResults() {
        AppHost().launch()
        NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, server.baseUrl())
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        // The component and its use case are fetched off the main thread, as are the calls to the
        // use case below.
        val search = offMain { TrackingFlowSingleton.getComponent(app).searchFoodsUseCase() }

        // Page 0 of the segmented search for "apple".
        val apple = offMain { search.getSegmentedSearchResult("apple", 0) }
        // Banana does not match "apple", and Apple pie is a WWRECIPE hit, so it lands in the
        // recipes list instead.
        assertEquals(listOf("Apple"), apple.foodAndMeals.map { it._displayName })
        assertEquals(listOf("Apple pie"), apple.recipes.map { it._displayName })
        // The last request must hit the versioned segmented search path with query=apple; the
        // request itself is the failure message.
        assertTrue(server.requests().last(), server.requests().last().matches(Regex("/api/V\\d+/search/segmented\\?.*query=apple.*")))

        val kiwi = offMain { search.getSegmentedSearchResult("kiwi", 0) }
        // A query nothing matches gives two empty lists, not a failure.
        assertTrue(kiwi.foodAndMeals.isEmpty() && kiwi.recipes.isEmpty())

        // Reroutes the search to an address the server is not on, so the next call cannot reach
        // it.
        NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, "http://localhost:1")
        val failed = offMain { search.getSegmentedSearchResult("apple", 0) }
        // The call is not wrapped in runCatching, so the failed search must come back as empty
        // lists rather than throw.
        assertTrue(failed.foodAndMeals.isEmpty() && failed.recipes.isEmpty())
    }

    /** The tracking screen's view model: a typed query becomes the state's foods and recipes (after its debounce). */
    @Test
    fun theTrackingScreensViewModelSearchesAQuery() {
        AppHost().launch()
        NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, server.baseUrl())
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        val activity = Robolectric.buildActivity(BDSTrackingActivity::class.java).setup().get()
        // Built by hand from an empty State, so the view model changes only through the actions
        // dispatched here.
        val viewModel = TrackingViewModel.create(ActivityViewModelContext(activity, null), State())

        viewModel.dispatch(Action.SearchFoods("apple", 0, true))
        // Each waitFor round advances the main looper's clock by 50 ms, so the debounce delay
        // elapses over a few rounds.
        val step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        waitFor("search results", step = step) { withState(viewModel) { it.searchResult is Success } }
        withState(viewModel) {
            // The state splits the result the same way the use case does: Apple among the foods
            // and Apple pie among the recipes.
            assertEquals(listOf("Apple"), it.foodAndMealResults()!!.map { item -> item.displayName })
            assertEquals(listOf("Apple pie"), it.recipeResults()!!.map { item -> item.displayName })
        }
    }

    /**
     * The calculator's validation (create food, quick add): an entry that misses a field the region requires (here
     * fiber) is flagged and asks the points service nothing.
     */
    @Test
    fun theCalculatorFlagsAnEntryMissingARequiredField() {
        AppHost().launch()
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        val activity = Robolectric.buildActivity(BDSTrackingActivity::class.java).setup().get()
        // No food base URL is routed in this test, and no server is set up to answer a points
        // request.
        val calculator = CalculatorViewModel.create(ActivityViewModelContext(activity, null), CalculatorState())
        // Every field is given except fiber.
        val entry = NutritionValue(calories = "120", protein = "3", fat = "4", saturatedFat = "1",
            carbohydrates = "20", sugar = "5", sodium = "90", addedSugar = "1")

        val step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        calculator.dispatch(CalculatorAction.NutritionUpdated(entry, "1", "cup", 1f, false))
        // The entry is flagged by the view model's own validation, which the wait observes.
        waitFor("incomplete entry flagged", step = step) { withState(calculator) { it.hasInvalidValues } }
        // updatePointsFailed stays false: no points request was made that could have failed.
        withState(calculator) { assertTrue(!it.updatePointsFailed) }
    }

    /**
     * A hit without a version id; the points given for the recipe hit are 9, and 0 for the two
     * foods.
     */
    private fun hit(id: String, sourceType: String, name: String, points: Int) =
        JSONObject().put("_id", id).put("sourceType", sourceType).put("_displayName", name).put("points", points)
}
