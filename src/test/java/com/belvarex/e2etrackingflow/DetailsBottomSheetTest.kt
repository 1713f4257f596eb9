package com.belvarex.e2etrackingflow

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belvarex.e2etrackingflow.common.DetailsBottomSheetActivity
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.toArgumentsWithTrackableItem
import com.belvarex.e2etrackingflow.di.TrackingFlowSingleton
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.food.FoodServer

/** The details sheet activity, started as the global tracking screen starts it: the item's sheet, loaded from the food stand-in. */
@RunWith(RobolectricTestRunner::class)
class DetailsBottomSheetTest {

    private val server = FoodServer()
        .addRecipe(JSONObject("""{"_id":"r1","versionId":"rv1","sourceType":"WWRECIPE","name":"Lentil soup","_displayName":"Lentil soup","servingSize":4}"""))

    @After
    fun tearDown() {
        NetworkingSettings.remove(FOOD_BASE_URL)
        server.stop()
    }

    @Test
    fun theSheetShowsTheItemItsArgumentsName() {
        val app = AppHost().application
        AppHost().launch()
        NetworkingSettings.putString(FOOD_BASE_URL, server.baseUrl())
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        TrackingFlowSingleton::class.java.getDeclaredField("component").apply { isAccessible = true }.set(null, null)
        val item = FoodItemUiModel(id = "r1", versionId = "rv1", sourceType = FoodSourceType.WWRECIPE, points = 0,
            displayName = "", isSaved = false, servingsStringRes = null, servingsDesc = "")
        val intent = DetailsBottomSheetActivity.getIntent(app, item.toArgumentsWithTrackableItem())
        val screen = Robolectric.buildActivity(DetailsBottomSheetActivity::class.java, intent).setup()
        wakeComposeDispatcher()
        fun texts() = composeNodes(merged = false).flatMap { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
        }
        waitFor("the recipe's name and servings from the service", step = ::pumpMainLooper) {
            "Lentil soup" in texts() && texts().windowed(2).any { it == listOf("Serves", "4") }
        }
        screen.pause().stop().destroy()
        pumpMainLooper()
    }
}
