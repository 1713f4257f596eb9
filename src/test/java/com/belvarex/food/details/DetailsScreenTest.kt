/*
 * Checks that My Day links and a recent recipe open the right details screen, and that each screen
 * then loads its item from FoodServer. In the link tests, MyDayDetailsDeepLinkPlugin must return
 * exactly one intent, and that intent must name the expected activity. That intent then starts the
 * real screen, which fetches the item from the address stored under FOOD_BASE_URL. Each test
 * writes that address before building a screen, and tearDown removes it and stops the server
 * afterwards. The recipe test starts from a plain activity and reads back the intent
 * RecipeDetailsActivity.startWith recorded, instead of using a link.
 */
package com.belvarex.food.details

import android.app.Activity
import android.net.Uri
import com.belvarex.food.FoodMember
import com.belvarex.food.builder.MyDayDetailsDeepLinkPlugin
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.FOOD_BASE_URL
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.details.food.presentation.FoodDetailsActivity
import com.belvarex.food.details.meal.presentation.MealDetailsActivity
import com.belvarex.food.details.recipe.presentation.RecipeDetailsActivity
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.viewTexts
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.food.FoodServer

/** A My Day item's link opens its details screen (a meal's, a food's; a recent recipe's row opens a recipe's), which shows the item from the food service (the stand-in). */
@RunWith(RobolectricTestRunner::class)
class DetailsScreenTest {

    /**
     * FoodMember is a JUnit rule; its app is the context every plugin call and screen in these
     * tests gets.
     */
    @get:Rule val member = FoodMember()
    /**
     * One server holds all three items, so each test finds its own by id (m1, f1, r1). The names
     * the tests wait for come from these JSON bodies.
     */
    private val server = FoodServer()
        .addMeal(JSONObject("""{"_id":"m1","versionId":"mv1","sourceType":"WWMEAL","name":"Oat breakfast","_displayName":"Oat breakfast","items":[]}"""))
        .addRecipe(JSONObject("""{"_id":"r1","versionId":"rv1","sourceType":"WWRECIPE","name":"Lentil soup","_displayName":"Lentil soup","servingSize":4}"""))
        .addFood(JSONObject("""{"_id":"f1","versionId":"fv1","sourceType":"WWFOOD","name":"Apple","_displayName":"Apple","portions":[{"_id":"p1","name":"medium","default":true,"isActive":true,"size":1,"points":0,"nutrition":{}}]}"""))

    @After
    fun tearDown() {
        // Undoes the putString each test makes, so this server's address does not carry into the
        // next test.
        NetworkingSettings.remove(FOOD_BASE_URL)
        server.stop()
    }

    @Test
    fun aMealLinkOpensTheMealsDetails() {
        NetworkingSettings.putString(FOOD_BASE_URL, server.baseUrl())
        val link = Uri.parse("https://app.example/myday-details?type=WWMEAL&id=m1")
        // getIntents runs through offMain; single() fails the test if the link yields no intent or
        // more than one.
        val intent = offMain { MyDayDetailsDeepLinkPlugin.getIntents(member.app, link, false) }.single()
        assertEquals(MealDetailsActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(MealDetailsActivity::class.java, intent).setup()
        // The name appears only after the server has answered, so waitFor pumps the main looper
        // between checks of every text in the window's view tree.
        waitFor("the meal's name", step = ::pumpMainLooper) { "Oat breakfast" in viewTexts(screen.get().window.decorView) }
        // Takes the activity through the rest of its lifecycle, so it ends before the next test.
        screen.pause().stop().destroy()
    }

    @Test
    fun aFoodLinkOpensTheFoodsDetails() {
        NetworkingSettings.putString(FOOD_BASE_URL, server.baseUrl())
        val link = Uri.parse("https://app.example/myday-details?type=WWFOOD&id=f1")
        val intent = offMain { MyDayDetailsDeepLinkPlugin.getIntents(member.app, link, false) }.single()
        assertEquals(FoodDetailsActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(FoodDetailsActivity::class.java, intent).setup()
        waitFor("the food's name", step = ::pumpMainLooper) { "Apple" in viewTexts(screen.get().window.decorView) }
        screen.pause().stop().destroy()
    }

    @Test
    fun aRecentRecipeOpensItsDetails() {
        NetworkingSettings.putString(FOOD_BASE_URL, server.baseUrl())
        // As a recent recipe's row in the food search opens it.
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Under Robolectric, starting an activity only records the intent on the origin. The next
        // line reads it back with shadowOf and builds the real screen from it.
        RecipeDetailsActivity.startWith(origin, Arguments(id = "r1", version = "rv1", sourceType = FoodSourceType.WWRECIPE), 1000)
        val screen = Robolectric.buildActivity(RecipeDetailsActivity::class.java, shadowOf(origin).nextStartedActivity).setup()
        waitFor("the recipe's name", step = ::pumpMainLooper) { "Lentil soup" in viewTexts(screen.get().window.decorView) }
        screen.pause().stop().destroy()
    }
}
