/*
 * Covers the what's in your fridge flow from its deep link. The filters screen loads ingredient
 * tags built from the food server's three recipes, and the ingredient search suggests what the
 * chosen recipes also use. The results screen then ranks the matching recipes. The test reads the
 * chosen tags back through a TagsLocalRepository on the member's preferences. Robolectric records
 * started activities instead of launching them, so each next screen is built by hand from the
 * recorded intent. Each flow test sets FOOD_BASE_URL itself, and @After removes it and stops the
 * server.
 */
package com.belvarex.food.whatsinyourfridge

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.belvarex.food.FoodMember
import com.belvarex.food.R
import com.belvarex.food.builder.WIYFDeepLinkPlugin
import com.belvarex.food.common.FOOD_BASE_URL
import com.belvarex.food.whatsinyourfridge.data.TagsLocalRepository
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.MainRecipesFilteringActivity
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.mole.network.MoleMoshi
import com.belvarex.networking.NetworkingSettings
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.food.FoodServer

/**
 * The what's in your fridge deep link opens its recipe filters; their tags, the ingredient search's suggestions and the
 * recipe results come from the food stand-in's recipes (food_base_url).
 */
@RunWith(RobolectricTestRunner::class)
class WhatsInYourFridgeScreenTest {

    @get:Rule val member = FoodMember()
    private val food = FoodServer()
        .addRecipe(recipe("r1", "Chicken tomato pasta", 6, "Chicken", "Tomato", "Pasta"))
        .addRecipe(recipe("r2", "Chicken salad", 3, "Chicken", "Lettuce"))
        .addRecipe(recipe("r3", "Bacon pasta", 9, "Bacon", "Pasta"))

    /**
     * recipe builds a WWRECIPE entry whose versionId is v plus its id, with one ingredient object
     * per name given.
     */
    private fun recipe(id: String, name: String, points: Int, vararg ingredients: String) = JSONObject()
        .put("_id", id).put("versionId", "v$id").put("sourceType", "WWRECIPE").put("name", name).put("points", points)
        .put("ingredients", JSONArray(ingredients.map { JSONObject().put("name", it) }))

    @After
    fun stopFood() {
        NetworkingSettings.remove(FOOD_BASE_URL)
        food.stop()
    }

    /**
     * The link's path is the app's R.string.deeplink_WIYF resource.
     */
    private fun link() = Uri.Builder().scheme("https").authority("www.wellnessbrand.example").path(member.app.getString(R.string.deeplink_WIYF)).build()

    @Test
    fun theLinkOpensTheRecipeFilters() {
        val link = link()
        assertTrue(WIYFDeepLinkPlugin.shouldRoute(member.app, link))
        val intent = runBlocking { WIYFDeepLinkPlugin.getIntents(member.app, link, false) }.single()
        assertEquals(MainRecipesFilteringActivity::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(MainRecipesFilteringActivity::class.java, intent).setup()
        // One pump runs the work posted during setup before the tag group is looked up.
        pumpMainLooper()
        assertNotNull(screen.get().findViewById<android.view.View>(R.id.tagsGroup))
        screen.pause().stop().destroy()
    }

    @Test
    fun theFridgesIngredientsFindTheRecipesThatUseThem() {
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
        val intent = runBlocking { WIYFDeepLinkPlugin.getIntents(member.app, link(), false) }.single()
        val filters = Robolectric.buildActivity(MainRecipesFilteringActivity::class.java, intent).setup()
        val chips = filters.get().findViewById<ChipGroup>(R.id.tagsGroup)
        fun chipTexts() = (0 until chips.childCount).map { (chips.getChildAt(it) as Chip).text.toString() }
        // The service's initial tags: every recipe's ingredients, the most used first.
        waitFor("the initial ingredients", step = ::pumpMainLooper) { chips.childCount == 5 }
        // Counting over the three recipes gives Chicken 2, Pasta 2, Bacon 1, Lettuce 1 and Tomato
        // 1, with ties in alphabetical order.
        assertEquals(listOf("Chicken", "Pasta", "Bacon", "Lettuce", "Tomato"), chipTexts())
        // Tapping the first chip chooses Chicken, which the repository holds lowercased as
        // chicken.
        chips.getChildAt(0).performClick()
        val saved = TagsLocalRepository(member.app, member.app.getAppComponent().userPreferencesManager(), MoleMoshi.create())
        fun chosen() = saved.getIncludeTags().filter { it.enabled }.map { it.value }.toSet()
        // Only enabled include tags count as chosen.
        waitFor("chicken chosen", step = ::pumpMainLooper) { chosen() == setOf("chicken") }

        // The ingredient search suggests what the recipes with chicken also use; tomato is added.
        filters.get().findViewById<View>(R.id.text_search_ingredients).performClick()
        // The search screen is built from the intent Robolectric recorded when the search field
        // was clicked.
        val searchIntent = shadowOf(filters.get()).nextStartedActivity
        assertEquals(AddIngredientSearchActivity::class.java.name, searchIntent.component?.className)
        val search = Robolectric.buildActivity(AddIngredientSearchActivity::class.java, searchIntent).setup()
        val list = search.get().findViewById<RecyclerView>(R.id.list_ingredients)
        // Recipes with chicken also use Tomato, Pasta and Lettuce. The fourth adapter item is the
        // row at position 0, which the test skips as a title.
        waitFor("the suggested ingredients", step = ::pumpMainLooper) { (list.adapter?.itemCount ?: 0) == 4 }
        // The list has no real window, so it is measured and laid out by hand at 1000 by 4000 to
        // get child views for every item.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        val rows = (1 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("Lettuce", "Pasta", "Tomato"), rows.map { it.findViewById<TextView>(R.id.text_ingredient).text.toString() })
        // rows[2] is Tomato.
        rows[2].performClick()
        // After back, the saved include tags must hold both chicken and tomato.
        @Suppress("DEPRECATION") search.get().onBackPressed()
        waitFor("tomato chosen", step = ::pumpMainLooper) { chosen() == setOf("chicken", "tomato") }
        search.pause().stop().destroy()

        // Back on the filters, the results rank the recipes by the share of their ingredients chosen.
        filters.pause().stop().start().resume()
        // The filters screen is restarted, then the test waits until both saved tags show as
        // checked chips.
        waitFor("both chosen on the filters", step = ::pumpMainLooper) { chips.checkedChipIds.size == 2 }
        filters.get().findViewById<View>(R.id.btn_filter_recipes).performClick()
        val resultsIntent = shadowOf(filters.get()).nextStartedActivity
        assertEquals(RecipeResultsActivity::class.java.name, resultsIntent.component?.className)
        val results = Robolectric.buildActivity(RecipeResultsActivity::class.java, resultsIntent).setup()
        val recipes = results.get().findViewById<RecyclerView>(R.id.listRecipeFiltered)
        waitFor("the recipes found", step = ::pumpMainLooper) {
            // The wait needs both a request to recipe-ranker and two results; Bacon pasta uses
            // neither chicken nor tomato and is left out.
            food.requests().any { it.endsWith("/recipe-ranker") } && recipes.adapter?.itemCount == 2
        }
        recipes.measure(0, 0); recipes.layout(0, 0, 1000, 4000)
        // Chicken tomato pasta has 2 of its 3 ingredients chosen, and Chicken salad 1 of 2, so it
        // ranks first.
        assertEquals(listOf("Chicken tomato pasta", "Chicken salad"),
            (0 until recipes.childCount).map { recipes.getChildAt(it).findViewById<TextView>(R.id.header_title).text.toString() })
        results.pause().stop().destroy()
        // The filters screen is destroyed last, after the screens it started.
        filters.pause().stop().destroy()
    }

    @Test
    fun typingInTheIngredientSearchTellsTheListOfTheRowsItKeeps() {
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
        val intent = runBlocking { WIYFDeepLinkPlugin.getIntents(member.app, link(), false) }.single()
        val filters = Robolectric.buildActivity(MainRecipesFilteringActivity::class.java, intent).setup()
        val chips = filters.get().findViewById<ChipGroup>(R.id.tagsGroup)
        waitFor("the initial ingredients", step = ::pumpMainLooper) { chips.childCount == 5 }
        chips.getChildAt(0).performClick()
        val saved = TagsLocalRepository(member.app, member.app.getAppComponent().userPreferencesManager(), MoleMoshi.create())
        waitFor("chicken chosen", step = ::pumpMainLooper) { saved.getIncludeTags().any { it.enabled && it.value == "chicken" } }
        filters.get().findViewById<View>(R.id.text_search_ingredients).performClick()
        val search = Robolectric.buildActivity(AddIngredientSearchActivity::class.java, shadowOf(filters.get()).nextStartedActivity).setup()
        val list = search.get().findViewById<RecyclerView>(R.id.list_ingredients)
        waitFor("the suggested ingredients", step = ::pumpMainLooper) { (list.adapter?.itemCount ?: 0) == 4 }
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)

        // "to" keeps tomato alone under the results title; the rows the list is told of, added and removed, are the ones
        // the adapter then holds, so the list's positions stay those of the adapter.
        var told = list.adapter!!.itemCount
        // told starts at the adapter's count and follows only insert and remove notices, so if it
        // differs from itemCount the adapter changed without telling the list.
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { told += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { told -= itemCount }
        })
        // Typing to without submitting filters the suggestions. Of Lettuce, Pasta and Tomato only
        // Tomato matches, leaving the title and one row.
        search.get().searchView.setQuery("to", false)
        pumpMainLooper()
        assertEquals(2, list.adapter!!.itemCount)
        // The drop from four items to two must have been announced as removals totalling two.
        assertEquals(2, told)
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        // Child 0 is the title, so only children from position 1 are read.
        assertEquals(listOf("Tomato"), (1 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_ingredient).text.toString() })
        search.pause().stop().destroy()
        filters.pause().stop().destroy()
    }
}
