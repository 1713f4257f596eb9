/*
 * Starts DetailsBottomSheetActivity from the intent its getIntent builds, with arguments derived
 * from a FoodItemUiModel. The activity runs against a FoodServer seeded with one recipe, and some
 * tests add a food or a meal to it. open launches the app host, routes FOOD_BASE_URL to the server
 * and signs in before building the activity, so the sheet's loads go to this server. Tests read
 * texts from the unmerged semantics tree, pumping the main looper in waitFor. Each test then
 * destroys the activity and pumps once more so that pending main-thread work runs before the next
 * test.
 */
package com.belvarex.e2etrackingflow

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belvarex.e2etrackingflow.common.DetailsBottomSheetActivity
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.toArgumentsWithTrackableItem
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
import java.util.UUID
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.food.FoodServer

/**
 * The details sheet activity, started as the global tracking screen and (for a recipe's ingredient) the barcode scanner's
 * scanned foods start it: the item's sheet, loaded from the food stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DetailsBottomSheetTest {

    /**
     * Recipe r1 with servingSize 4: the "Serves" and "4" pair the first test waits for.
     */
    private val server = FoodServer()
        .addRecipe(JSONObject("""{"_id":"r1","versionId":"rv1","sourceType":"WWRECIPE","name":"Lentil soup","_displayName":"Lentil soup","servingSize":4}"""))

    @After
    fun tearDown() {
        NetworkingSettings.remove(FOOD_BASE_URL)
        server.stop()
    }

    /** The sheet for [item], started as its callers start it, once the member is signed in; [forIngredient]: a recipe's ingredient. */
    private fun open(item: FoodItemUiModel, forIngredient: Boolean = false): ActivityController<DetailsBottomSheetActivity> {
        val app = AppHost().application
        AppHost().launch()
        NetworkingSettings.putString(FOOD_BASE_URL, server.baseUrl())
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        // isForIngredient travels in the intent; in the second test it makes the sheet's add
        // button hand the item back as a result.
        val intent = DetailsBottomSheetActivity.getIntent(app, item.toArgumentsWithTrackableItem(), isForIngredient = forIngredient)
        // The compose dispatcher is woken once setup has taken the activity through to resumed.
        return Robolectric.buildActivity(DetailsBottomSheetActivity::class.java, intent).setup().also { wakeComposeDispatcher() }
    }

    /**
     * Gathers both static text and editable text, so a name shown in an editable field counts as
     * well.
     */
    private fun texts() = composeNodes(merged = false).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    @Test
    fun theSheetShowsTheItemItsArgumentsName() {
        // displayName is empty, so "Lentil soup" can only appear if the sheet takes the name from
        // the server.
        val item = FoodItemUiModel(id = "r1", versionId = "rv1", sourceType = FoodSourceType.WWRECIPE, points = 0,
            displayName = "", isSaved = false, servingsStringRes = null, servingsDesc = "")
        val screen = open(item)
        // windowed(2) requires "Serves" to be immediately followed by "4" in tree order, not
        // merely both present somewhere.
        waitFor("the recipe's name and servings from the service", step = ::pumpMainLooper) {
            "Lentil soup" in texts() && texts().windowed(2).any { it == listOf("Serves", "4") }
        }
        // Drives the activity through its remaining lifecycle, then pumps so the work its
        // destruction posts runs inside this test.
        screen.pause().stop().destroy()
        pumpMainLooper()
    }

    @Test
    fun forAnIngredientTheSheetShowsItsServingsAndItsAddHandsItBack() {
        // Food f1 with a single default, active portion p1; the add button is awaited until the
        // servings have loaded from it.
        server.addFood(JSONObject("""{"_id":"f1","versionId":"fv1","sourceType":"WWFOOD","name":"Apple","_displayName":"Apple","portions":[{"_id":"p1","name":"medium","default":true,"isActive":true,"size":1,"points":0,"nutrition":{}}]}"""))
        val item = FoodItemUiModel(id = "f1", versionId = "fv1", sourceType = FoodSourceType.WWFOOD, points = 0,
            displayName = "Apple", isSaved = false, servingsStringRes = null, servingsDesc = "")
        val screen = open(item, forIngredient = true)
        val add = screen.get().getString(R.string.add)
        // Searches the merged tree for a node that is clickable and also carries the add label;
        // the node is looked up again on each call.
        fun addButton() = composeNodes().firstOrNull { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == add }
        }
        waitFor("the ingredient's add button, once its servings loaded", step = ::pumpMainLooper) { addButton() != null }
        addButton()!!.config[SemanticsActions.OnClick].action!!.invoke()
        pumpMainLooper()
        // The Robolectric shadow exposes the result code and data the activity set before
        // finishing.
        val result = shadowOf(screen.get())
        // For an ingredient, the sheet finishes with result code 2000 and puts the item's
        // Arguments and its portion in the result intent.
        assertEquals(2000, result.resultCode)
        assertEquals("f1", result.resultIntent.getParcelableExtra<Arguments>("INGREDIENT_UI_MODEL")?.id)
        assertTrue(result.resultIntent.hasExtra("INGREDIENT_UI_MODEL_PORTION"))
        screen.pause().stop().destroy()
        pumpMainLooper()
    }

    @Test
    fun theSheetOfAMealShowsTheMealsName() {
        // A meal with no items; only its name is checked.
        server.addMeal(JSONObject("""{"_id":"m1","versionId":"mv1","sourceType":"WWMEAL","name":"Oat breakfast","_displayName":"Oat breakfast","items":[]}"""))
        val item = FoodItemUiModel(id = "m1", versionId = "mv1", sourceType = FoodSourceType.WWMEAL, points = 0,
            displayName = "Oat breakfast", isSaved = false, servingsStringRes = null, servingsDesc = "")
        val screen = open(item)
        waitFor("the meal's name", step = ::pumpMainLooper) { "Oat breakfast" in texts() }
        screen.pause().stop().destroy()
        pumpMainLooper()
    }
}
