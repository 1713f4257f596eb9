package com.belvarex.ai.prototypes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.jwt
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import java.time.Duration
import java.util.UUID
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import recipe.RECIPE_POINTS_BASE_URL
import standin.recipepoints.RecipePointsServer
import com.belvarex.host.layoutComposeRoots
import com.belvarex.host.composeNodes

/**
 * The recipe points estimation as the manifest joins it: a recipe's address shared as plain text opens the screen,
 * which shows the recipe's ingredients and their points from the recipe points stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp") // tall enough for both sections of the list
class RecipePointsEstimationTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val server = RecipePointsServer()
    private val bread = "https://recipes.example/banana-bread"

    @After
    fun tearDown() {
        NetworkingSettings.remove(RECIPE_POINTS_BASE_URL)
        server.stop()
    }

    /** Turns the main looper a frame on and lays the screen out (no frame is drawn here), so its list composes its rows. */
    private fun pump() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        layoutComposeRoots()
    }

    private fun texts(): List<String> =
        composeNodes(merged = false).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

    /** Signs a member in and shares [address] to the app as plain text, as another app would. */
    private fun share(address: String): Activity {
        offMain {
            app.getAppComponent().tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access"))
            app.getAppComponent().userManager().storeUser(User.JsonFactory.toJson(
                User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin"))!!.toResponseBody())
        }
        NetworkingSettings.putString(RECIPE_POINTS_BASE_URL, server.baseUrl())
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, address).setPackage(app.packageName)
        val screen = app.packageManager.resolveActivity(share, 0)!!.activityInfo.name
        return Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity::class.java),
            share.setClassName(app, screen)).setup().get().also { wakeComposeDispatcher() }
    }

    @Test
    fun aSharedRecipeShowsItsIngredientsAndPointsPerServing() {
        server.recipe(bread, 8)
            .ingredient(bread, "Flour", "2 cups", 250.0, 24.0)
            .ingredient(bread, "Sugar", "1/2 cup", 100.0, 16.0)
            .ingredient(bread, "Banana", "3", 350.0, null)

        val activity = share(bread)

        waitFor("the estimate", step = { pump() }) { "350" in texts() }
        // Ingredients with their amounts, serving size first; points per serving (40 / 8), each ingredient's points
        // and grams, one without points at 0.
        val shown = texts()
        assertEquals(listOf("Serving size", "8", "Flour", "2 cups", "Sugar", "1/2 cup", "Banana", "3"),
            shown.subList(shown.indexOf("Serving size"), shown.indexOf("Serving size") + 8))
        assertEquals(listOf("Points", "5", "Flour", "24", "250", "Sugar", "16", "100", "Banana", "0", "350"),
            shown.subList(shown.indexOf("Points"), shown.indexOf("Points") + 11))
    }

    @Test
    fun aRecipeTheServiceDoesNotHoldShowsNoRows() {
        val activity = share("https://recipes.example/unknown")
        // The failed estimate ends the loading with the sections' headers and no rows.
        waitFor("the sections", step = { pump() }) { "Ingredient points" in texts() }
        assertEquals(listOf("Ingredients", "Ingredient points", "Recipe points estimation"), texts().filter { it.isNotEmpty() })
    }
}
