/*
 * Drives CalculatorActivity under Robolectric the way another screen starts it. startWith fires an
 * intent from a bare origin Activity, and each test builds the calculator from the intent the
 * origin recorded. The create-food test points FOOD_BASE_URL at a local FoodServer, fills the
 * form, and waits for the points coin and the enabled create button. It then clicks create and
 * follows the launched details intent to read the stored food back from the server. awaitForm must
 * run before any typing or tapping. The networked tests destroy the activity, remove the setting
 * and stop the server in finally, so later tests inherit nothing.
 */
package com.belvarex.food.calculator

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import com.belvarex.e2etrackingflow.details.recipe.presentation.E2ERecipeDetailsActivity
import com.belvarex.food.FoodMember
import com.belvarex.food.R
import com.belvarex.food.calculator.presentation.CalculatorActivity
import com.belvarex.food.calculator.presentation.CalculatorFragment
import com.belvarex.food.calculator.presentation.CalculatorViewModel
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.FOOD_BASE_URL
import com.belvarex.food.common.model.IngredientType
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.runningRequests
import com.belvarex.host.waitFor
import com.belvarex.host.waitForRequestsBegunSince
import com.belvarex.networking.NetworkingSettings
import com.belvarex.nutritionscanner.domain.model.NutritionFactsUiModel
import com.belvarex.nutritionscanner.presentation.NutritionScannerActivity
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import standin.food.FoodServer

/**
 * The calculator, as the barcode scanner opens it for a barcode no food matches: the crowdsource note shows; a food's
 * name, serving and nutrients typed in get their points from the points service, and saving creates the food there
 * and opens its details.
 */
@RunWith(RobolectricTestRunner::class)
class CalculatorScreenTest {

    /**
     * Rule supplying the signed-in member app that every test here runs under.
     */
    @get:Rule val member = FoodMember()

    @Test
    fun opensForAnUnknownBarcode() {
        // Exists only to call startWith from; its shadow records the intent that call starts.
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        CalculatorActivity.startWith(origin, "0123456789012", IngredientType.NOT_INGREDIENT)
        // nextStartedActivity returns the intent startWith built, so the calculator gets the same
        // barcode and ingredient-type extras as it would in the app.
        val screen = Robolectric.buildActivity(CalculatorActivity::class.java, shadowOf(origin).nextStartedActivity).setup()

        assertEquals(View.VISIBLE, screen.get().findViewById<View>(R.id.crowd_source_msg_view_calculator).visibility)
        assertNotNull(screen.get().supportFragmentManager.findFragmentById(R.id.fragment_calculator))
        // Moves the lifecycle all the way down so the activity does not outlive the test.
        screen.pause().stop().destroy()
    }

    @Test
    fun aRecreatedCalculatorKeepsOneFragment() {
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        CalculatorActivity.startWith(origin, "0123456789012", IngredientType.NOT_INGREDIENT)
        val screen = Robolectric.buildActivity(CalculatorActivity::class.java, shadowOf(origin).nextStartedActivity).setup()

        // Rotation: the system restores the calculator fragment, and the screen must not add a second one.
        screen.recreate()

        // Counts fragments by container id, because findFragmentById would return only one even if
        // two were attached.
        assertEquals(1, screen.get().supportFragmentManager.fragments.count { it.id == R.id.fragment_calculator })
        screen.pause().stop().destroy()
    }

    @Test
    fun aFoodTypedInGetsItsPointsAndIsCreatedWithTheBarcode() {
        // Snapshot of the requests already in flight, so the wait at the end covers only requests
        // this test started.
        val earlier = runningRequests()
        val food = FoodServer()
        // Routes food-service calls to the local server; finally removes the setting so other
        // tests go back to the default base URL.
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        CalculatorActivity.startWith(origin, "0123456789012", IngredientType.NOT_INGREDIENT)
        val screen = Robolectric.buildActivity(CalculatorActivity::class.java, shadowOf(origin).nextStartedActivity).setup()
        try {
            val activity = screen.get()
            awaitForm(activity)
            // mapOf keeps insertion order, so the nutrients are typed first and the name last.
            mapOf(R.id.calories_value to "200", R.id.fat_value to "5", R.id.saturated_fat_value to "1",
                R.id.carbs_value to "30", R.id.sugar_value to "10", R.id.added_sugar_value to "2",
                R.id.fiber_value to "3", R.id.protein_value to "4", R.id.sodium_value to "100",
                R.id.name_food_value to "Granola bar").forEach { (id, text) ->
                activity.findViewById<EditText>(id).setText(text)
            }
            val create = activity.findViewById<Button>(R.id.createfoodbutton)
            // Pumps the main looper between checks until the service's answer shows 4 on the coin
            // and the create button is enabled.
            waitFor("the points", step = ::pumpMainLooper) {
                activity.findViewById<TextView>(R.id.points_coin).text.toString() == "4" && create.isEnabled
            }
            // Confirms the points came from the calculate-points endpoint on the local server.
            assertTrue(food.requests().contains("POST /api/v3/cmx/operations/business/~/calculate-points/food"))

            create.performClick()
            // Set by the wait below from the Mavericks argument of the started intent.
            var details: Arguments? = null
            waitFor("the created food's details", step = ::pumpMainLooper) {
                // nextStartedActivity removes the intent it returns, so the intent is checked and
                // read in the same pass that takes it.
                shadowOf(activity).nextStartedActivity?.let { next ->
                    assertEquals(E2ERecipeDetailsActivity::class.java.name, next.component?.className)
                    details = next.getParcelableExtra(Mavericks.KEY_ARG)
                }
                details != null
            }
            // Saving also finishes the calculator after it starts the details screen.
            assertTrue(activity.isFinishing)
            assertEquals("Granola bar", details!!.name)
            // Fetches the created food from the server by the id handed to the details screen,
            // proving the barcode and the portion's nutrition were stored.
            val held = JSONObject(URL("${food.baseUrl()}/api/v3/cmx/members/~/custom-foods/foods/${details!!.id}").readText())
            assertEquals("0123456789012", held.getString("barcode"))
            assertEquals(200.0, held.getJSONArray("portions").getJSONObject(0).getJSONObject("nutrition").getDouble("calories"), 0.0)
            // Lets the requests begun since the snapshot finish before finally stops the server.
            waitForRequestsBegunSince(earlier, step = ::pumpMainLooper)
        } finally {
            screen.pause().stop().destroy()
            NetworkingSettings.remove(FOOD_BASE_URL)
            food.stop()
        }
    }

    /**
     * Waits until the new food's form has been rendered and checked: the loaded state renders a second time after its
     * event is cleared, and resets the name and serving, so an entry or a tap before the check would be lost.
     */
    private fun awaitForm(activity: CalculatorActivity) {
        // This text is empty until the form has been rendered with its serving.
        val serving = activity.findViewById<TextView>(R.id.serving_size_value)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_calculator)!!
        // viewModel is a private field of the fragment, so it is read by reflection to reach the
        // loaded flag.
        val viewModel = CalculatorFragment::class.java.getDeclaredField("viewModel").apply { isAccessible = true }.get(fragment) as CalculatorViewModel
        // Done only when the serving shows and the state's loaded flag has been cleared, which
        // marks the second render.
        waitFor("the checked form", step = ::pumpMainLooper) { serving.text.isNotEmpty() && !withState(viewModel) { it.loaded } }
    }

    /** A label scanned into the calculator: its sodium fills the sodium field, and the salt field stays empty (the label gives no salt). */
    @Test
    fun aScannedLabelsSodiumFillsSodiumAndNotSalt() {
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        CalculatorActivity.startWith(origin, "0123456789012", IngredientType.NOT_INGREDIENT)
        val screen = Robolectric.buildActivity(CalculatorActivity::class.java, shadowOf(origin).nextStartedActivity).setup()
        try {
            val activity = screen.get()
            awaitForm(activity)
            // The scanner is started for a result and only recorded by Robolectric; it never runs.
            activity.findViewById<Button>(R.id.nutrition_scanner_button).performClick()
            var scanner: ShadowActivity.IntentForResult? = null
            waitFor("the scanner", step = ::pumpMainLooper) {
                // Keeps the latest for-result intent so the result below can be delivered against
                // it.
                scanner = shadowOf(activity).nextStartedActivityForResult
                scanner?.intent?.component?.className == NutritionScannerActivity::class.java.name
            }
            // A label with sodium 400 and no salt value at all.
            val label = NutritionFactsUiModel(calories = "120", totalFat = "4", saturatedFat = "1", sodium = "400",
                carbohydrates = "20", sugar = "5", addedSugar = "1", fiber = "2", protein = "3")
            // Delivers the result as the scanner would, under the "nutrition_facts_extra" key, to
            // the request that started it.
            shadowOf(activity).receiveResult(scanner!!.intent, Activity.RESULT_OK, Intent().putExtra("nutrition_facts_extra", label))
            val sodium = activity.findViewById<EditText>(R.id.sodium_value)
            // Waits until the facts reach the form before the salt field is checked.
            waitFor("the label's facts", step = ::pumpMainLooper) { sodium.text.toString() == "400" }

            assertEquals("", activity.findViewById<EditText>(R.id.salt_value).text.toString())
        } finally {
            screen.pause().stop().destroy()
        }
    }
}
