package com.belvarex.food.details

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belvarex.food.FoodMember
import com.belvarex.food.builder.MyDayDetailsDeepLinkPlugin
import com.belvarex.food.common.FOOD_BASE_URL
import com.belvarex.food.details.food.presentation.FoodDetailsActivity
import com.belvarex.food.details.meal.presentation.MealDetailsActivity
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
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
import standin.food.FoodServer

/** A My Day item's link opens its details screen (a meal's, a food's), which shows the item from the food service (the stand-in). */
@RunWith(RobolectricTestRunner::class)
class DetailsScreenTest {

    @get:Rule val member = FoodMember()
    private val server = FoodServer()
        .addMeal(JSONObject("""{"_id":"m1","versionId":"mv1","sourceType":"WWMEAL","name":"Oat breakfast","_displayName":"Oat breakfast","items":[]}"""))
        .addFood(JSONObject("""{"_id":"f1","versionId":"fv1","sourceType":"WWFOOD","name":"Apple","_displayName":"Apple","portions":[{"_id":"p1","name":"medium","default":true,"isActive":true,"size":1,"points":0,"nutrition":{}}]}"""))

    @After
    fun tearDown() {
        NetworkingSettings.remove(FOOD_BASE_URL)
        server.stop()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aMealLinkOpensTheMealsDetails() {
        NetworkingSettings.putString(FOOD_BASE_URL, server.baseUrl())
        val link = Uri.parse("https://app.example/myday-details?type=WWMEAL&id=m1")
        val intent = offMain { MyDayDetailsDeepLinkPlugin.getIntents(member.app, link, false) }.single()
        assertEquals(MealDetailsActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(MealDetailsActivity::class.java, intent).setup()
        waitFor("the meal's name", step = ::pumpMainLooper) { "Oat breakfast" in texts(screen.get().window.decorView) }
        screen.pause().stop().destroy()
    }

    @Test
    fun aFoodLinkOpensTheFoodsDetails() {
        NetworkingSettings.putString(FOOD_BASE_URL, server.baseUrl())
        val link = Uri.parse("https://app.example/myday-details?type=WWFOOD&id=f1")
        val intent = offMain { MyDayDetailsDeepLinkPlugin.getIntents(member.app, link, false) }.single()
        assertEquals(FoodDetailsActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(FoodDetailsActivity::class.java, intent).setup()
        waitFor("the food's name", step = ::pumpMainLooper) { "Apple" in texts(screen.get().window.decorView) }
        screen.pause().stop().destroy()
    }
}
