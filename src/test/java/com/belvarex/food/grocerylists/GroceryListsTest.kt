/*
 * Runs the grocery list screens against GroceryListServer and the GROCERY_LIST experiment. Most
 * tests point GROCERY_LIST_BASE_URL at the server, then start GroceryListActivity or a Compose
 * host. They wake the Compose dispatcher and wait on the semantics texts that texts() gathers.
 * Actions go straight to the activity's groceryListsViewModel, and results are read back from its
 * state. The link test forces an experiment variation through the experiments_forced settings;
 * stopServer clears that, the base URL and the server after every test.
 */
package com.belvarex.food.grocerylists

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.airbnb.mvrx.withState
import com.belvarex.e2etrackingflow.experiment.CustomGroceryListExperiment
import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.MutableProviderSettings
import com.belvarex.experiment.api.model.Attribute
import com.belvarex.experiment.api.model.Variation
import com.belvarex.food.FoodMember
import com.belvarex.food.R
import com.belvarex.food.grocerylist.data.GROCERY_LIST_BASE_URL
import com.belvarex.food.grocerylists.deeplink.GroceryListDeeplinkPlugin
import com.belvarex.food.grocerylists.plugin.CustomGroceryListPlugin
import com.belvarex.food.grocerylists.presentation.Action
import com.belvarex.food.grocerylists.presentation.GroceryListActivity
import com.belvarex.food.grocerylists.presentation.Mode
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.networking.NetworkingSettings
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.grocerylist.GroceryListServer

/**
 * The grocery list screen shows the member's list from the service; removing the selection sends it and shows what is
 * left. The grocery list links (as PluginInitializer registers them) open it, on the recipes tab for the recipes link,
 * once the GROCERY_LIST experiment gives the member `my_list`; My Day's grocery list card counts the list's recipes.
 */
@RunWith(RobolectricTestRunner::class)
class GroceryListsTest {

    /**
     * Gives the tests their app context and the app component whose user manager the experiment
     * reads.
     */
    @get:Rule val member = FoodMember()
    /**
     * Holds the variations the link test forces; a stored variation lasts until stopServer clears
     * it.
     */
    private val forced = MutableProviderSettings("experiments_forced")
    /**
     * The list holds one recipe, r1, with ingredient i1 tied to it, and two loose ingredients, i2
     * and i3.
     */
    private val server = GroceryListServer()
        .addRecipe(JSONObject("""{"recipeId":"r1","title":"Chili","imageUrl":"","points":4,"time":30,"recipeType":"WWRECIPE"}"""))
        .addIngredient(ingredient("i1", "Kidney beans", "r1"))
        .addIngredient(ingredient("i2", "Paper towels", null))
        .addIngredient(ingredient("i3", "Olive oil", null))

    /**
     * JSONObject.put with a null value removes the key, so a loose ingredient has no recipeId
     * field at all. foodId is "f" followed by the id.
     */
    private fun ingredient(id: String, title: String, recipeId: String?) = JSONObject()
        .put("id", id).put("foodId", "f$id").put("recipeId", recipeId).put("title", title).put("quantity", 1).put("portion", "cup")

    @After
    fun stopServer() {
        forced.clear()
        NetworkingSettings.remove(GROCERY_LIST_BASE_URL)
        server.stop()
    }

    /**
     * Collects the Text semantics values of all unmerged Compose nodes as plain strings; a node
     * without Text adds nothing.
     */
    private fun texts() = composeNodes(merged = false).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    @Test
    fun theListShowsAndTheSelectionIsRemoved() {
        NetworkingSettings.putString(GROCERY_LIST_BASE_URL, server.baseUrl())
        val screen = Robolectric.buildActivity(GroceryListActivity::class.java, GroceryListActivity.getIntent(member.app)).setup()
        wakeComposeDispatcher()
        waitFor("the list's ingredients", step = ::pumpMainLooper) { "Paper towels" in texts() }
        val viewModel = screen.get().groceryListsViewModel
        fun state() = withState(viewModel) { it }
        // What is left on the list: ingredient ids, then recipe ids, in the order the asserts
        // compare.
        fun left() = state().groceryLists()!!.let { list -> list.ingredients.map { it.id } + list.recipes.map { it.recipeId } }

        val towels = state().groceryLists()!!.ingredients.first { it.id == "i2" }
        // The steps go in the screen's order: edit mode, then the selection, then the removal.
        // Afterwards the mode is back to VIEW with nothing selected, as the assert below checks.
        viewModel.dispatch(Action.UpdateIngredientsMode(Mode.EDIT))
        viewModel.dispatch(Action.UpdateSelectedIngredient(towels, true))
        viewModel.dispatch(Action.RemoveSelectedIngredients)
        // Three ingredients before; two once the server has answered the removal of i2.
        waitFor("the ingredient removed", step = ::pumpMainLooper) { state().groceryLists()?.ingredients?.size == 2 }
        assertEquals(listOf("i1", "i3", "r1"), left())
        assertEquals(Mode.VIEW to emptyList<Any>(), state().ingredientsMode to state().selectedIngredients)

        // A recipe goes with its ingredients.
        viewModel.dispatch(Action.SelectAllRecipes)
        // Removing r1 also takes i1, its ingredient, so only i3 is left and no recipes.
        viewModel.dispatch(Action.RemoveSelectedRecipes)
        waitFor("the recipe removed", step = ::pumpMainLooper) { state().groceryLists()?.recipes?.isEmpty() == true }
        assertEquals(listOf("i3"), left())
        screen.pause().stop().destroy()
    }

    @Test
    fun theShopPageOpensOnceThoughTheScreenIsRecreated() {
        NetworkingSettings.putString(GROCERY_LIST_BASE_URL, server.baseUrl())
        val screen = Robolectric.buildActivity(GroceryListActivity::class.java, GroceryListActivity.getIntent(member.app)).setup()
        wakeComposeDispatcher()
        waitFor("the list's ingredients", step = ::pumpMainLooper) { "Paper towels" in texts() }
        val started = shadowOf(member.app)
        screen.get().groceryListsViewModel.dispatch(Action.ShopWithInstacart)
        // peek leaves the recorded intent in place; the next line takes it, so the check after
        // recreate sees only new starts.
        waitFor("the shop page", step = ::pumpMainLooper) { started.peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        started.nextStartedActivity

        // The device turns; the view model still holds the shop address.
        screen.recreate()
        wakeComposeDispatcher()
        waitFor("the list again", step = ::pumpMainLooper) { "Paper towels" in texts() }
        pumpMainLooper()
        // Null means the recreated screen did not start the shop page again from the address the
        // view model kept.
        assertNull(started.nextStartedActivity)
        screen.pause().stop().destroy()
    }

    @Test
    fun theGroceryListLinksOpenTheListOnTheirTabWithTheExperimentOn() {
        // The experiment reads the user through the app component's user manager, so a forced
        // variation changes what shouldRoute answers.
        val plugin = GroceryListDeeplinkPlugin(CustomGroceryListExperiment(member.app.getAppComponent().userManager()))
        // Each link's path comes from a string resource and is joined to a fixed host.
        fun link(path: Int) = Uri.parse("https://app.example" + member.app.getString(path))
        // Each link must build exactly one intent for GroceryListActivity. The function returns
        // that intent's navigate_into_recipes_tab flag, or false when the flag is missing.
        fun recipesTab(path: Int) = offMain { plugin.getIntents(member.app, link(path), false) }.single()
            .also { assertEquals(GroceryListActivity::class.java.name, it.component?.className) }
            .getBooleanExtra("navigate_into_recipes_tab", false)
        assertFalse("off without the experiment", plugin.shouldRoute(member.app, link(R.string.deeplink_my_grocery_list)))

        // Forces the GROCERY_LIST variation whose my_list attribute is true; stopServer clears it.
        forced.store(Variation(3706, ExperimentId("GROCERY_LIST"), 2, "my_list", setOf(Attribute("my_list", "true"))))
        assertTrue(plugin.shouldRoute(member.app, link(R.string.deeplink_my_grocery_list)))
        assertTrue(plugin.shouldRoute(member.app, link(R.string.deeplink_my_grocery_list_recipes)))
        assertFalse(recipesTab(R.string.deeplink_my_grocery_list))
        assertTrue(recipesTab(R.string.deeplink_my_grocery_list_recipes))
    }

    @Test
    fun myDaysGroceryListCardCountsTheListsRecipes() {
        NetworkingSettings.putString(GROCERY_LIST_BASE_URL, server.baseUrl())
        // pluginMap lives on an object, so it outlives a single test; the card is registered only
        // when its key is not there yet.
        if (!MolePlaceholderPlugin.pluginMap.containsKey("MyGroceryListView")) MolePlaceholderPlugin.register(CustomGroceryListPlugin)
        val card = MolePlaceholderPlugin.pluginMap.getValue("MyGroceryListView")
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The card's composable becomes the host activity's whole content.
        host.get().setContent { card.compose(Modifier) }
        wakeComposeDispatcher()
        // The list has one recipe, so the expected text is "1 " followed by the count's string.
        val count = "1 " + member.app.getString(R.string.my_grocery_list_placeholder_recipes_count)
        waitFor("the card's recipe count", step = ::pumpMainLooper) { count in texts() }
        host.pause().stop().destroy()
    }
}
