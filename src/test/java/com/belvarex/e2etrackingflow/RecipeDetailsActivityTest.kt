/*
 * Tests the recipe details screen in two ways. The first starts E2ERecipeDetailsActivity with
 * Mavericks arguments against a FoodServer holding recipe r1, then waits for the name and servings
 * in the semantics tree. The second builds RecipeDetailsViewModel directly against a
 * FoodSearchServer and drives its ingredient search with dispatch, reading state through
 * withState. Both tests launch the host, route a base URL and sign in before creating the
 * activity. The food URL is cleared in tearDown, while the search URL and its server are cleared
 * in the second test's finally.
 */
package com.belvarex.e2etrackingflow

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.E2ERecipeDetailsActivity
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.e2etrackingflow.details.recipe.presentation.State
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.FOOD_BASE_URL
import com.belvarex.food.common.FoodSourceType
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.search.dagger.FOOD_SEARCH_BASE_URL
import java.time.Duration
import java.util.UUID
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.food.FoodServer
import standin.foodsearch.FoodSearchServer

/** The recipe details activity (browse, search and the builders open it): the recipe its arguments name, from the food stand-in. */
@RunWith(RobolectricTestRunner::class)
class RecipeDetailsActivityTest {

    /**
     * Recipe r1 with servingSize 4, which the first test expects to see as "Serves" followed by
     * "4".
     */
    private val server = FoodServer()
        .addRecipe(JSONObject("""{"_id":"r1","versionId":"rv1","sourceType":"WWRECIPE","name":"Lentil soup","_displayName":"Lentil soup","servingSize":4}"""))

    @After
    fun tearDown() {
        NetworkingSettings.remove(FOOD_BASE_URL)
        server.stop()
    }

    @Test
    fun theSheetShowsTheRecipeLoadedFromTheService() {
        val app = AppHost().application
        AppHost().launch()
        NetworkingSettings.putString(FOOD_BASE_URL, server.baseUrl())
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        // No name in the arguments: the name shown is the one the service gives.
        val intent = Intent(app, E2ERecipeDetailsActivity::class.java)
            .putExtra(Mavericks.KEY_ARG, Arguments(id = "r1", version = "rv1", sourceType = FoodSourceType.WWRECIPE))
        // The intent carries only id, version and source type under Mavericks.KEY_ARG, so
        // everything shown has to come from the server.
        val screen = Robolectric.buildActivity(E2ERecipeDetailsActivity::class.java, intent).setup()
        wakeComposeDispatcher()
        fun texts() = composeNodes(merged = false).flatMap { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
        }
        // The name is the header's editable title; the servings come with it from the service.
        waitFor("the recipe's name and servings from the service", step = ::pumpMainLooper) {
            "Lentil soup" in texts() && texts().windowed(2).any { it == listOf("Serves", "4") }
        }
        // Ends the activity's lifecycle and pumps, so the work its destruction posts runs before
        // the next test.
        screen.pause().stop().destroy()
        pumpMainLooper()
    }

    /** The recipe's ingredient search (its view model): once the popular ingredients have loaded, a typed query's results take their place. */
    @Test
    fun aTypedIngredientQueryShowsItsResultsNotThePopularIngredients() {
        // A minimal search hit; the version id is the id with a "v" prefix, so "f1" gets "vf1".
        fun hit(id: String, name: String) = JSONObject().put("_id", id).put("versionId", "v$id").put("sourceType", "WWFOOD")
            .put("_displayName", name).put("points", 0)
        // The same two hits serve both as the popular ingredients and as the pool a query is
        // answered from.
        val search = FoodSearchServer().add(hit("f1", "Apple")).add(hit("f2", "Banana"))
        try {
            val app = AppHost().application
            AppHost().launch()
            NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, search.baseUrl())
            offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
            // The activity is only created, not started; it serves as the view model's context.
            val activity = Robolectric.buildActivity(E2ERecipeDetailsActivity::class.java, Intent(app, E2ERecipeDetailsActivity::class.java)).create().get()
            // Built by hand from an empty State, so the view model changes only through the
            // actions dispatched below.
            val viewModel = RecipeDetailsViewModel.create(ActivityViewModelContext(activity, null), State())
            // Each waitFor round advances the main looper's clock by 50 ms, so delayed work
            // scheduled on it can run.
            val step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

            viewModel.dispatch(Action.GetPopularIngredients)
            waitFor("the popular ingredients", step = step) { withState(viewModel) { it.popularIngredients is Success } }
            // Until a query is typed, the ingredients list mirrors the popular ingredients, both
            // hits in server order.
            assertEquals(listOf("Apple", "Banana"), withState(viewModel) { it.ingredients.map { item -> item.displayName } })
            // A food the service does not hold: its (empty) results, not the popular ingredients.
            viewModel.dispatch(Action.SearchIngredients("kiwi"))
            // Waits on searchResults rather than on the ingredients list, because an empty list
            // would also match the state before the search.
            waitFor("the search's results", step = step) { withState(viewModel) { it.searchResults is Success } }
            withState(viewModel) {
                // With search results in place, the title switches to the search results string,
                // even though the list is empty.
                assertEquals(R.string.food_search_results_title, it.searchResultsTitle)
                assertEquals(emptyList<String>(), it.ingredients.map { item -> item.displayName })
            }
        } finally {
            // tearDown only clears the food URL, so the search URL is removed and its server
            // stopped here.
            NetworkingSettings.remove(FOOD_SEARCH_BASE_URL)
            search.stop()
        }
    }
}
