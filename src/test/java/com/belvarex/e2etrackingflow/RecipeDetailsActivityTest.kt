package com.belvarex.e2etrackingflow

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.airbnb.mvrx.Mavericks
import com.belvarex.e2etrackingflow.details.recipe.presentation.E2ERecipeDetailsActivity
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.food.FoodServer

/** The recipe details activity (browse, search and the builders open it): the recipe its arguments name, from the food stand-in. */
@RunWith(RobolectricTestRunner::class)
class RecipeDetailsActivityTest {

    private val server = FoodServer()
        .addRecipe(JSONObject("""{"_id":"r1","versionId":"rv1","sourceType":"WWRECIPE","name":"Lentil soup","_displayName":"Lentil soup","servingSize":4}"""))

    @After
    fun tearDown() {
        NetworkingSettings.remove(FOOD_BASE_URL)
        server.stop()
    }

    @Test
    fun theSheetShowsTheRecipeLoadedFromTheService() {
        val app = AppHost().application
        AppHost().launch()
        NetworkingSettings.putString(FOOD_BASE_URL, server.baseUrl())
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        // No name in the arguments: the name shown is the one the service gives.
        val intent = Intent(app, E2ERecipeDetailsActivity::class.java)
            .putExtra(Mavericks.KEY_ARG, Arguments(id = "r1", version = "rv1", sourceType = FoodSourceType.WWRECIPE))
        val screen = Robolectric.buildActivity(E2ERecipeDetailsActivity::class.java, intent).setup()
        wakeComposeDispatcher()
        fun texts() = composeNodes(merged = false).flatMap { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
        }
        // The name is the header's editable title; the servings come with it from the service.
        waitFor("the recipe's name and servings from the service", step = ::pumpMainLooper) {
            "Lentil soup" in texts() && texts().windowed(2).any { it == listOf("Serves", "4") }
        }
        screen.pause().stop().destroy()
        pumpMainLooper()
    }
}
