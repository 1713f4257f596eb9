/*
 * Drives CrowdsourcedListActivity the way the scanner does. startWith launches it for a result
 * from a bare origin activity with one crowdsourced food, and the screen is built from that
 * recorded intent with FOOD_BASE_URL pointing at a local FoodServer. Tapping the use button in the
 * food's child row sends the pick. When the server holds the food, both the crowdsourced-activity
 * POST and the scanned-food POST reach it and FoodDetailsActivity starts. When it does not, a
 * snackbar shows the server error and no loading fragment remains. Each finally tears down the
 * activity, then the setting, then the server.
 */
package com.belvarex.food.crowdsource

import android.app.Activity
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import com.belvarex.food.FoodMember
import com.belvarex.food.R
import com.belvarex.food.common.FOOD_BASE_URL
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.crowdsource.presentation.CrowdsourcedListActivity
import com.belvarex.food.details.food.presentation.FoodDetailsActivity
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.food.FoodServer

/**
 * The crowdsourced foods of a scanned barcode open for a result, as the barcode scanner starts them, and list the foods;
 * the member's pick is told to the food service, given the barcode there, and opens its details.
 */
@RunWith(RobolectricTestRunner::class)
class CrowdsourceScreenTest {

    @get:Rule val member = FoodMember()

    @Test
    fun opensForAScannedBarcodeAndAPickedFoodTakesTheBarcode() {
        // The server holds f1/v1, the same id and version as the listed food, so the pick's calls
        // can find it.
        val food = FoodServer().addFood(JSONObject("""{"_id":"f1","versionId":"v1","sourceType":"MEMBERFOOD","name":"Granola bar"}"""))
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        // One food with one default portion, so the list shows exactly one group.
        CrowdsourcedListActivity.startWith(origin, "0123456789012", IngredientType.NOT_INGREDIENT, arrayListOf(Food(id = "f1", versionId = "v1", name = "Granola bar", memberDisplayName = "Sam", sourceType = FoodSourceType.MEMBERFOOD, portions = listOf(Portion(displayName = "bar", isDefault = true, size = 1f)))), false)
        val started = shadowOf(origin).nextStartedActivityForResult
        // startWith uses a request code for its result, and the test fixes its value.
        assertEquals(123, started.requestCode)

        // Built from the recorded intent so the screen gets the barcode and the food list as
        // extras.
        val screen = Robolectric.buildActivity(CrowdsourcedListActivity::class.java, started.intent).setup()
        try {
            val list = screen.get().findViewById<ExpandableListView>(android.R.id.list)
            // The adapter may still be null; the safe call keeps polling until it reports one
            // group.
            waitFor("the crowdsourced foods", step = ::pumpMainLooper) { list.expandableListAdapter?.groupCount == 1 }
            // getChildView builds the row for the first food's first child; the click goes to the
            // use button inside it.
            list.expandableListAdapter.getChildView(0, 0, true, null, list).findViewById<View>(R.id.use_item).performClick()
            waitFor("the picked food's details", step = ::pumpMainLooper) {
                shadowOf(screen.get()).nextStartedActivity?.component?.className == FoodDetailsActivity::class.java.name
            }
            // Polls only the server's request log, without pumping the main looper, until both
            // POSTs appear in any order.
            waitFor("the pick told to the food service") {
                food.requests().containsAll(listOf("POST /api/v3/crowdsourced-foods/f1/v1/activities", "POST /api/v3/cmx/members/~/scanned-foods"))
            }
        } finally {
            screen.pause().stop().destroy()
            NetworkingSettings.remove(FOOD_BASE_URL)
            food.stop()
        }
    }

    /** The food service fails to take the member's pick: the loading goes and the member is told. */
    @Test
    fun aPickTheFoodServiceFailsToTakeIsTold() {
        // An empty server: it holds no f1, so the pick's calls fail.
        val food = FoodServer()
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        CrowdsourcedListActivity.startWith(origin, "0123456789012", IngredientType.NOT_INGREDIENT, arrayListOf(Food(id = "f1", versionId = "v1", name = "Granola bar", memberDisplayName = "Sam", sourceType = FoodSourceType.MEMBERFOOD, portions = listOf(Portion(displayName = "bar", isDefault = true, size = 1f)))), false)
        val screen = Robolectric.buildActivity(CrowdsourcedListActivity::class.java, shadowOf(origin).nextStartedActivityForResult.intent).setup()
        try {
            val list = screen.get().findViewById<ExpandableListView>(android.R.id.list)
            waitFor("the crowdsourced foods", step = ::pumpMainLooper) { list.expandableListAdapter?.groupCount == 1 }
            list.expandableListAdapter.getChildView(0, 0, true, null, list).findViewById<View>(R.id.use_item).performClick()
            // The expected text is the app's generic server error string.
            val error = member.app.getString(R.string.serverErrorMessage)
            waitFor("the failure told", step = ::pumpMainLooper) {
                // The snackbar's text view hangs off the decor view and is null until the snackbar
                // shows.
                screen.get().window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() == error
            }
            // The failure path also removes the loading fragment.
            assertNull(screen.get().supportFragmentManager.findFragmentByTag(LoadingFragment.TAG))
        } finally {
            screen.pause().stop().destroy()
            NetworkingSettings.remove(FOOD_BASE_URL)
            food.stop()
        }
    }
}
