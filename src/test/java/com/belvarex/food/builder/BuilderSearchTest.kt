/*
 * Tests that the meal and recipe builders' add buttons open their ingredient searches and that a
 * picked food opens its details as the right ingredient type. Each test sets FOOD_SEARCH_BASE_URL
 * to a FoodSearchServer holding three foods, opens a builder from its deep link and clicks its add
 * button. searchAndPick then takes the activity the builder started, waits for its first list,
 * optionally browses it, types "apple", waits for two results, clicks the first one and returns
 * the arguments handed to FoodDetailsActivity. stopSearch removes the URL setting and stops the
 * server after each test, so neither carries over into another test.
 */
package com.belvarex.food.builder

import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.food.FoodMember
import com.belvarex.food.R
import com.belvarex.food.builder.meal.CreateMealDeepLinkPlugin
import com.belvarex.food.builder.meal.MealBuilderActivity
import com.belvarex.food.builder.meal.MealBuilderSearchActivity
import com.belvarex.food.builder.recipe.CreateRecipeDeepLinkPlugin
import com.belvarex.food.builder.recipe.RecipeBuilderActivity
import com.belvarex.food.builder.recipe.RecipeBuilderIngredientSearchActivity
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.details.food.presentation.FoodDetailsActivity
import com.belvarex.foundation.R as FoundationR
import com.belvarex.foundation.ui.activity.SearchActivity
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.search.adapter.IngredientSearchAdapter
import com.belvarex.search.adapter.RecentFoodAdapter
import com.belvarex.search.adapter.holder.SearchFoodItem
import com.belvarex.search.dagger.FOOD_SEARCH_BASE_URL
import com.xwray.groupie.GroupieAdapter
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.foodsearch.FoodSearchServer

/**
 * The builders' add buttons open their ingredient searches (the food search, through food_search_base_url): a query's
 * food opens its details as the builder's ingredient.
 */
@RunWith(RobolectricTestRunner::class)
class BuilderSearchTest {

    @get:Rule val member = FoodMember()
    /**
     * Two of the three names contain "apple", which matches the two results searchAndPick waits
     * for.
     */
    private val search = FoodSearchServer()
        .add(hit("f1", "Apple")).add(hit("f2", "Banana")).add(hit("f3", "Apple juice"))

    /**
     * For "f1" this gives versionId "vf1" and zero points; the id becomes the picked food's id
     * that the tests check.
     */
    private fun hit(id: String, name: String) = JSONObject().put("_id", id).put("versionId", "v$id").put("sourceType", "WWFOOD")
        .put("_displayName", name).put("points", 0).put("pointsPrecise", 0.0)

    @After
    fun stopSearch() {
        NetworkingSettings.remove(FOOD_SEARCH_BASE_URL)
        search.stop()
    }

    private fun link(path: Int) = Uri.Builder().scheme("https").authority("www.wellnessbrand.example").path(member.app.getString(path)).build()

    /** Types [query] in the search screen started by [builder], taps its first food and gives the details' arguments. */
    private fun <S : SearchActivity<*>> searchAndPick(builder: Activity, screen: Class<S>, query: String, browse: (RecyclerView) -> Unit = {}, shown: (RecyclerView.Adapter<*>?) -> Boolean): Arguments {
        // nextStartedActivity gives the intent the builder's add button started, which must target
        // [screen].
        val intent = shadowOf(builder).nextStartedActivity
        assertEquals(screen.name, intent.component?.className)
        val search = Robolectric.buildActivity(screen, intent).setup()
        val list = search.get().findViewById<RecyclerView>(android.R.id.list)
        // [shown] decides when the first list is ready: the meal search waits for three recent
        // foods, and the recipe search waits for any adapter.
        waitFor("the search's first list", step = ::pumpMainLooper) { shown(list.adapter) }
        browse(list)
        search.get().searchView.setQuery(query, false)
        // The list's adapter changes to an IngredientSearchAdapter once results arrive; the safe
        // cast keeps polling while the earlier adapter is still set.
        waitFor("the foods found", step = ::pumpMainLooper) { (list.adapter as? IngredientSearchAdapter)?.itemCount == 2 }
        // Measuring and laying out at a fixed size makes the RecyclerView bind its rows, so that
        // getChildAt(0) returns the first food.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).performClick()
        val details = shadowOf(search.get()).nextStartedActivity
        assertEquals(FoodDetailsActivity::class.java.name, details.component?.className)
        search.pause().stop().destroy()
        // The details screen reads its food from this extra; !! fails the test if the extra is
        // missing.
        return details.getParcelableExtra("food_detail_arguments_arg")!!
    }

    /** The cupboard's popular ingredients, the service's three foods: showing more asks for more and repeats none of them. */
    private fun showMoreOfTheCupboard(list: RecyclerView) {
        val adapter = list.adapter as GroupieAdapter
        // Counts only the SearchFoodItem rows, leaving out any other kind of row the
        // GroupieAdapter holds.
        val foods = { (0 until adapter.itemCount).count { adapter.getItem(it) is SearchFoodItem } }
        waitFor("the cupboard's foods", step = ::pumpMainLooper) { foods() == 3 }
        // Each call lays the list out again, so the progress row is bound before its visibility is
        // read.
        val progress = { list.measure(0, 0); list.layout(0, 0, 1000, 2000); list.findViewById<View>(FoundationR.id.search_progress).visibility }
        // The first layout binds the show-more row so that it can be found and clicked below.
        progress()
        (list.findViewById<View>(FoundationR.id.search_show_more).parent as View).performClick()
        // Progress shows right after the click, meaning more foods were requested.
        assertEquals(View.VISIBLE, progress())
        waitFor("more of the cupboard", step = ::pumpMainLooper) { progress() != View.VISIBLE }
        // The server holds only these three foods, so the count still being 3 shows the extra page
        // repeated none of them.
        assertEquals(3, foods())
    }

    @Test
    fun theMealBuildersAddButtonSearchesFoodsForTheMeal() {
        // The URL is set before the builder starts, so the search it opens calls this server.
        NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, search.baseUrl())
        val intent = runBlocking { CreateMealDeepLinkPlugin.getIntents(member.app, link(R.string.deeplink_create_meal), false) }.single()
        val builder = Robolectric.buildActivity(MealBuilderActivity::class.java, intent).setup()
        pumpMainLooper()
        // action_text is the builder's add button; it starts the search activity that
        // searchAndPick reads.
        builder.get().findViewById<View>(R.id.action_text).performClick()
        val picked = searchAndPick(builder.get(), MealBuilderSearchActivity::class.java, "apple") {
            // The popular searches: the service's first foods.
            it is RecentFoodAdapter && it.itemCount == 3
        }
        assertEquals("f1", picked.id)
        // The meal search hands the food on as a meal ingredient, and the recipe search (below) as
        // a recipe ingredient.
        assertEquals(IngredientType.MEAL_INGREDIENT, picked.ingredientType)
        builder.pause().stop().destroy()
    }

    @Test
    fun theRecipeBuildersAddButtonSearchesIngredientsForTheRecipe() {
        NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, search.baseUrl())
        val intent = runBlocking { CreateRecipeDeepLinkPlugin.getIntents(member.app, link(R.string.deeplink_create_recipe), false) }.single()
        val builder = Robolectric.buildActivity(RecipeBuilderActivity::class.java, intent).setup()
        pumpMainLooper()
        builder.get().supportFragmentManager.findFragmentById(R.id.recipe_detail_fragment)!!.requireView()
            .findViewById<View>(R.id.action_text).performClick()
        val picked = searchAndPick(builder.get(), RecipeBuilderIngredientSearchActivity::class.java, "apple", browse = ::showMoreOfTheCupboard) { it != null }
        assertEquals("f1", picked.id)
        assertEquals(IngredientType.RECIPE_INGREDIENT, picked.ingredientType)
        builder.pause().stop().destroy()
    }
}
