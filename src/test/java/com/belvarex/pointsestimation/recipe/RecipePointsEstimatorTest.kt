package com.belvarex.pointsestimation.recipe

import android.app.Application
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.e2etrackingflow.data.models.Ingredient
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.recipe.domain.ServingsUiModel
import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.MutableProviderSettings
import com.belvarex.experiment.api.model.Attribute
import com.belvarex.experiment.api.model.Variation
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.pointsestimation.recipe.network.RECIPE_ESTIMATOR_BASE_URL
import com.belvarex.pointsestimation.recipe.ui.RecipePointsEstimatorActivity
import com.belvarex.pointsestimation.recipe.ui.RecipePointsEstimatorUiModel
import com.belvarex.pointsestimation.recipe.ui.updateModel
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.pointsestimation.RecipeEstimatorServer

/**
 * The recipe links (registered by the app's PluginInitializer) open the recipe points estimator at
 * their step; the estimate follows the recipe's ingredients.
 */
@RunWith(RobolectricTestRunner::class)
class RecipePointsEstimatorTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val forced = MutableProviderSettings("experiments_forced")
    private val server = RecipeEstimatorServer().add("https://recipes.example/soup", "Tomato soup", 2, JSONArray()
        .put(ingredient("Tomato", 0f)).put(ingredient("Olive oil", 4f)).put(ingredient("Bread", 3f)))

    private fun ingredient(name: String, points: Float) = JSONObject().put("recipe_ingredient_name", name)
        .put("similar_ingredient_wine_id", name).put("similar_ingredient_cmx_id", name).put("similar_ingredient_cmx_name", name)
        .put("similar_portion_cmx_id", "p").put("default_portion_cmx_id", "p").put("recipe_ingredient_points", points)

    @After
    fun tearDown() {
        forced.clear()
        NetworkingSettings.remove(RECIPE_ESTIMATOR_BASE_URL)
        server.stop()
    }

    private fun texts() = composeNodes(merged = false).flatMap {
        it.config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(it.config.getOrNull(SemanticsProperties.EditableText))
    }.map { it.text }

    /** Routes [link] through the registered deep link plugins and opens the estimator they ask for; its texts. */
    private fun open(link: String, expected: String) {
        val intents = offMain { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse(link)) }!!
        assertEquals(RecipePointsEstimatorActivity::class.java.name, intents.single().component!!.className)
        val controller = Robolectric.buildActivity(RecipePointsEstimatorActivity::class.java, intents.single()).setup()
        wakeComposeDispatcher()
        waitFor(expected, step = ::pumpMainLooper) { expected in texts() }
        controller.pause().stop().destroy()
        pumpMainLooper()
    }

    @Test
    fun eachLinkOpensTheEstimatorAtItsStep() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam44")) }
        NetworkingSettings.putString(RECIPE_ESTIMATOR_BASE_URL, server.baseUrl())
        // The estimator is off as bundled: the web link's estimator says so.
        open("belvarex://recipes/add-from-web?recipe_url=https://recipes.example/soup&web_share=true",
            app.getString(R.string.recipe_estimator_unavailable_error_title))
        // On, the import link's estimator holds the link's recipe address for the member to import.
        forced.store(Variation(2722, ExperimentId("RECIPE_POINTS_ESTIMATOR"), 2, "estimator", setOf(Attribute("Estimator", "true"))))
        open("belvarex://recipes/import-recipe?recipe_url=https://recipes.example/soup", "https://recipes.example/soup")
        // The web link's recipe is estimated at once and opens for review; a page the service cannot estimate offers
        // to enter the recipe by hand.
        open("belvarex://recipes/add-from-web?recipe_url=https://recipes.example/soup&web_share=true", "Tomato soup")
        open("belvarex://recipes/add-from-web?recipe_url=https://recipes.example/stew",
            app.getString(R.string.recipe_estimation_unavailable_error_screen_header))
    }

    @Test
    fun theEstimateFollowsTheIngredientsAndServings() {
        val food = FoodItemUiModel(id = "r", versionId = null, sourceType = null, points = 0, displayName = "Soup", isSaved = false,
            servingsStringRes = null, servingsDesc = "")
        val model = RecipePointsEstimatorUiModel(false, "Soup", "", 0, "", "", "", "", "", "", emptyList(), emptyList(), food,
            ServingsUiModel(servings = 2f, pointsPerServing = 0f))
        // The precise points are summed where an ingredient has them; the whole recipe's points are per serving times
        // the servings, rounded.
        val updated = model.updateModel(listOf(Ingredient(points = 2, pointsPrecise = 1.3f), Ingredient(points = 2)))
        assertEquals(7, updated.points)
        assertEquals(3.3f, updated.servingsUiModel.pointsPerServing, 0.001f)
        assertEquals(0, updated.updateModel(emptyList()).points)
    }
}
