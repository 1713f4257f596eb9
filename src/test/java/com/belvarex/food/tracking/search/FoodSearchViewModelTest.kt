/*
 * Gets the food search view model from the food component, pointed at a search server holding
 * Apple and Banana. After one search succeeds, a failing next-page load must put an error in
 * state. A new search afterwards must still replace the results. FOOD_SEARCH_BASE_URL is switched
 * between the server and a failing address through NetworkingSettings and removed in @After.
 */
package com.belvarex.food.tracking.search

import com.belvarex.food.FoodMember
import com.belvarex.food.FoodSingleton
import com.belvarex.food.tracking.search.presentation.FoodSearchAction
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.search.dagger.FOOD_SEARCH_BASE_URL
import org.json.JSONObject
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.foodsearch.FoodSearchServer

/** The tracking search's view model (from the food graph, at the search stand-in): its searches and their next pages. */
@RunWith(RobolectricTestRunner::class)
class FoodSearchViewModelTest {

    @get:Rule val member = FoodMember()
    /**
     * Each hit is built by hit with an id, the WWFOOD source type, a display name and 0 points;
     * results are read back by _displayName.
     */
    private val server = FoodSearchServer()
        .add(hit("f1", "WWFOOD", "Apple"))
        .add(hit("f2", "WWFOOD", "Banana"))

    @After
    fun stop() {
        NetworkingSettings.remove(FOOD_SEARCH_BASE_URL)
        server.stop()
    }

    @Test
    fun aFailedNextPageShowsItsErrorAndALaterSearchIsStillAnswered() {
        NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, server.baseUrl())
        val viewModel = FoodSingleton.getComponent(member.app).plusFoodSearchComponent().getViewModel()
        // foods is null until state has a value, so the waits compare the whole list of names.
        fun foods() = viewModel.state.value?.foodsAndMealsSearchResults?.map { it._displayName }

        viewModel.dispatch(FoodSearchAction.SearchItems("apple"))
        waitFor("apple found", step = ::pumpMainLooper) { foods() == listOf("Apple") }

        // Only the next page goes to the failing address; the apple results are already loaded.
        NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, "http://localhost:1")
        viewModel.dispatch(FoodSearchAction.LoadMoreFoodsAndMeals("apple"))
        waitFor("the next page's error", step = ::pumpMainLooper) { viewModel.state.value?.error != null }

        NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, server.baseUrl())
        // Banana must replace the results after the error, so the failed page has not stopped the
        // view model from answering searches.
        viewModel.dispatch(FoodSearchAction.SearchItems("banana"))
        waitFor("banana found", step = ::pumpMainLooper) { foods() == listOf("Banana") }
    }

    private fun hit(id: String, sourceType: String, name: String) =
        JSONObject().put("_id", id).put("sourceType", sourceType).put("_displayName", name).put("points", 0)
}
