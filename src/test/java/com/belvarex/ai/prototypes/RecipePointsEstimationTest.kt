package com.belvarex.ai.prototypes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import app.ingredients.IngredientsViewModel
import com.airbnb.mvrx.MavericksViewModelWrapper
import com.airbnb.mvrx.withState
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.jwt
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import ingredients.IngredientPointRow
import java.time.Duration
import java.util.UUID
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import recipe.RECIPE_POINTS_BASE_URL
import standin.recipepoints.RecipePointsServer

/**
 * The recipe points estimation as the manifest joins it: a recipe's address shared as plain text opens the screen,
 * whose view model holds the recipe's ingredients and their points from the recipe points stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RecipePointsEstimationTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val server = RecipePointsServer()
    private val bread = "https://recipes.example/banana-bread"

    @After
    fun tearDown() {
        NetworkingSettings.remove(RECIPE_POINTS_BASE_URL)
        server.stop()
    }

    private fun pump() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun texts(activity: Activity): List<String> {
        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
    }

    @Test
    fun aSharedRecipeGetsItsIngredientsAndPointsPerServing() {
        offMain {
            app.getAppComponent().tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access"))
            app.getAppComponent().userManager().storeUser(User.JsonFactory.toJson(
                User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin"))!!.toResponseBody())
        }
        NetworkingSettings.putString(RECIPE_POINTS_BASE_URL, server.baseUrl())
        server.recipe(bread, 8)
            .ingredient(bread, "Flour", "2 cups", 250.0, 24.0)
            .ingredient(bread, "Sugar", "1/2 cup", 100.0, 16.0)
            .ingredient(bread, "Banana", "3", 350.0, null)

        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, bread).setPackage(app.packageName)
        val screen = app.packageManager.resolveActivity(share, 0)!!.activityInfo.name
        val activity = Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity::class.java),
            share.setClassName(app, screen)).setup().get()
        wakeComposeDispatcher()

        // The screen's view model, as the screen made it (Mavericks keeps it in the activity's store).
        val store = (activity as ViewModelStoreOwner).viewModelStore
        val viewModel = store.keys().map { store[it] }.filterIsInstance<MavericksViewModelWrapper<*, *>>()
            .single().viewModel as IngredientsViewModel
        waitFor("the estimate", step = ::pump) { !withState(viewModel) { it.isLoading } }
        val state = withState(viewModel) { it }
        // Ingredients with their amounts, serving size first.
        assertEquals(listOf("8", "2 cups", "1/2 cup", "3"), state.ingredientSection.ingredientRows.map { it.value })
        assertEquals(R.string.serving_size, state.ingredientSection.ingredientRows.first().secondaryLabel)
        // Points per serving (40 / 8); each ingredient's points and grams, one without points at 0.
        assertEquals("5", state.ingredientPointSection.ingredientTotalPointRow.value)
        assertEquals(listOf(IngredientPointRow("Flour", "24", "250"), IngredientPointRow("Sugar", "16", "100"),
            IngredientPointRow("Banana", "0", "350")), state.ingredientPointSection.ingredientPointRows)
        assertTrue(texts(activity).contains(activity.getString(R.string.recipe_points_estimation)))
    }
}
