/*
 * Tests the meal builder's header points total against a FoodServer that holds two foods and their
 * portions' points. totalOf points FOOD_BASE_URL at the server, opens the builder, adds MealItems
 * through the screen's foods model manager and shows the screen again. It then pumps the looper
 * until the caller's condition holds on the PointsCoin and returns the coin's text. tearDown
 * removes the URL setting and stops the server after each test.
 */
package com.belvarex.food.builder

import android.content.Intent
import com.belvarex.food.FoodMember
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.builder.meal.MealBuilderActivity
import com.belvarex.food.builder.meal.MealItems
import com.belvarex.food.common.FOOD_BASE_URL
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Portion
import com.belvarex.food.meals.model.MealItem
import com.belvarex.foundation.ui.view.PointsCoin
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.food.FoodServer

/**
 * The meal builder's total, from the points service (the food stand-in, through food_base_url): the items' portions times
 * their quantities, shown when the coin's flip animation ends (the frames the looper runs end it); an item it does not hold leaves it unknown.
 */
@RunWith(RobolectricTestRunner::class)
class BuilderTotalsTest {

    @get:Rule val member = FoodMember()
    /**
     * f1 has a 3.0-point cup and a 5.5-point bowl; f2 has a 1.25-point slice.
     */
    private val server = FoodServer()
        .addFood(food("f1", portion("cup", 3.0), portion("bowl", 5.5)))
        .addFood(food("f2", portion("slice", 1.25)))

    private fun food(id: String, vararg portions: JSONObject) = JSONObject().put("_id", id).put("versionId", "v-$id")
        .put("sourceType", "WWFOOD").put("name", id).put("portions", JSONArray(portions.toList()))

    private fun portion(id: String, points: Double) = JSONObject().put("_id", id).put("pointsPrecise", points)

    @After
    fun tearDown() {
        NetworkingSettings.remove(FOOD_BASE_URL)
        server.stop()
    }

    /**
     * The item's Food holds only the chosen portion and has no points, so any total shown has to
     * come from the server.
     */
    private fun item(id: String, portion: String, quantity: Float) = MealItem(portionId = portion, quantity = quantity).apply {
        food = Food(id = id, versionId = "v-$id", displayName = id, sourceType = FoodSourceType.WWFOOD, portions = listOf(Portion(id = portion)))
    }

    /** The items the builder's search added, then the screen shown again: its coin once [done] holds. */
    private fun totalOf(vararg items: MealItem, done: (PointsCoin) -> Boolean): String {
        NetworkingSettings.putString(FOOD_BASE_URL, server.baseUrl())
        val screen = Robolectric.buildActivity(MealBuilderActivity::class.java, Intent(member.app, MealBuilderActivity::class.java)).setup()
        pumpMainLooper()
        val foods = FoodSingleton.getComponent(screen.get()).modelManagerFoods
        // The items are added while the screen is open; the pause and resume that follow show it
        // again with them.
        items.forEach { MealItems.add(it, foods) }
        screen.pause().resume()
        val coin = screen.get().findViewById<PointsCoin>(R.id.header_points_coin)
        // [done] is polled on each looper step, because the coin's text only settles once the flip
        // animation ends.
        waitFor("the total", step = ::pumpMainLooper) { done(coin) }
        return coin.text.toString().also { screen.pause().stop().destroy() }
    }

    @Test
    fun theTotalIsTheItemsPortionsTimesTheirQuantities() {
        // bowl 5.5 × 1 + slice 1.25 × 2 = 5.5 + 2.5 = 8.0, shown on the coin as "8".
        assertEquals("8", totalOf(item("f1", "bowl", 1f), item("f2", "slice", 2f)) { it.text.toString() == "8" })
    }

    @Test
    fun anItemTheServiceDoesNotHoldLeavesTheTotalUnknown() {
        val error = member.app.getString(R.string.network_error_points)
        // "gone" is not on the server, so the test waits for the points network error toast, and
        // the coin shows "--".
        assertEquals("--", totalOf(item("f1", "cup", 1f), item("gone", "cup", 1f)) { ShadowToast.getTextOfLatestToast() == error })
    }
}
