/*
 * Drives the zero-point foods screens under Robolectric against the test servers for sign-in,
 * categories and food search. The before-hook points each base URL at its server through
 * NetworkingSettings and signs in off the main thread. The after-hook logs out, clears the URLs
 * and stops the servers. Each test builds an activity, wakes the Compose dispatcher, and pumps the
 * main looper until the expected semantics nodes appear. It then reads their test tags, text or
 * click actions.
 */
package com.belvarex.food.zpfcategories

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belvarex.food.zeropointfoods.di.ZPF_BASE_URL
import com.belvarex.search.dagger.FOOD_SEARCH_BASE_URL
import com.belvarex.zpf.presentation.ZpfUiModelMapper
import org.json.JSONObject
import standin.foodsearch.FoodSearchServer
import com.belvarex.food.zeropointfoods.presentation.ZeroPointFoodsDeepLinkPlugin
import com.belvarex.food.zeropointfoods.ui.ZeroPointFoodCategoryActivity
import com.belvarex.food.zpfcategories.ui.ZeroPointsFoodCategoriesActivity
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import com.belvarex.zpf.presentation.ZpfCategoryUiModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.signin.SignInServer
import standin.zpf.ZpfServer

/** The zero-point foods: their categories (opened by the zero-point foods link) from the categories service's stand-in (a category known to the app shows, and opens its foods), and a category's foods from the food search. */
@RunWith(RobolectricTestRunner::class)
class ZeroPointFoodsTest {

    /**
     * Three categories are served, but the tests expect only fruit and egg on screen, so
     * spaceship, with filter none, must be the one left out.
     */
    private val server = ZpfServer().addCategory("fruit", "zpf_fruit").addCategory("egg", "zpf_egg").addCategory("spaceship", "none")
    /**
     * Scrambled eggs is added first, while the tests expect Boiled egg first on screen.
     */
    private val search = FoodSearchServer()
        .add(JSONObject().put("_id", "e2").put("sourceType", "WWFOOD").put("_displayName", "Scrambled eggs").put("portionId", "p2").put("versionId", "v2"))
        .add(JSONObject().put("_id", "e1").put("sourceType", "WWFOOD").put("_displayName", "Boiled egg").put("portionId", "p1").put("versionId", "v1"))
    /**
     * The account that the before-hook signs in with.
     */
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application

    @Before
    fun signInAndPointAtStandIns() {
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(ZPF_BASE_URL, server.baseUrl())
        NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, search.baseUrl())
        // Signs in through the auth facade off the main thread, so each screen opens for a
        // signed-in member.
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
    }

    /** Opens the egg category's foods, as the categories screen does. */
    private fun openTheEggCategory() = Robolectric.buildActivity(ZeroPointFoodCategoryActivity::class.java,
        ZeroPointFoodCategoryActivity.newIntent(app, ZpfCategoryUiModel(ZpfUiModelMapper.toUiModel("egg", isDiabetic = false,
            isMenopausal = false, expandedZpfListEnabled = false)!!, "zpf_egg"), false)).setup().also { wakeComposeDispatcher() }

    /** The egg foods the screen shows, in its order. */
    private fun foods() = composeNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        .filter { it == "Boiled egg" || it == "Scrambled eggs" }

    @After
    fun stop() {
        // Logout runs first, while every base URL is still set and every server still running.
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(ZPF_BASE_URL)
        NetworkingSettings.remove(FOOD_SEARCH_BASE_URL)
        search.stop()
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    /**
     * Keeps only nodes whose test tag starts with CATEGORY_, each paired with its tag, in the
     * order composeNodes returns them.
     */
    private fun categoryCells() = composeNodes()
        .mapNotNull { node -> node.config.getOrNull(SemanticsProperties.TestTag)?.takeIf { it.startsWith("CATEGORY_") }?.let { it to node } }

    @Test
    fun knownCategoriesShowAndOneOpensItsFoods() {
        // Opened by the zero-point foods link, as the app routes it for a signed-in member.
        val plugin = ZeroPointFoodsDeepLinkPlugin(app.getAppComponent().userManager())
        val link = android.net.Uri.parse("https://app.example/zero-point-foods")
        // The plugin must accept the link for the signed-in member before getIntents is asked for
        // the route.
        assertTrue(offMain { plugin.shouldRoute(app, link) })
        // single() fails the test unless exactly one intent comes back.
        val intent = offMain { plugin.getIntents(app, link, false) }.single()
        assertEquals(ZeroPointsFoodCategoriesActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(ZeroPointsFoodCategoriesActivity::class.java, intent).setup()
        wakeComposeDispatcher()

        // Pumps the looper until exactly two category cells exist, so a third cell for spaceship
        // would make the wait fail.
        waitFor("the categories", step = ::pumpMainLooper) { categoryCells().size == 2 }
        assertEquals(listOf("CATEGORY_fruit_TEST_TAG", "CATEGORY_egg_TEST_TAG"), categoryCells().map { it.first })

        // Index 1 is egg, by the order asserted just above.
        val egg = categoryCells()[1].second
        (egg.config.getOrNull(SemanticsActions.OnClick) ?: egg.children.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick]).action!!.invoke()
        // The click's result is read from the activity's shadow as the next started activity;
        // nothing is actually launched.
        val opened = shadowOf(screen.get()).nextStartedActivity
        assertEquals(ZeroPointFoodCategoryActivity::class.java.name, opened.component!!.className)
        // The category travels as a parcelable extra under KEY_CATEGORY_MODEL, carrying the server
        // name and the filter set up on the server.
        val model = opened.getParcelableExtra<ZpfCategoryUiModel>("KEY_CATEGORY_MODEL")!!
        assertEquals("egg", model.zpfUiModel.serverName)
        assertEquals("zpf_egg", model.categoryFilter)
        // Tears the activity down before the after-hook logs out and stops the servers.
        screen.pause().stop().destroy()
    }

    @Test
    fun aCategoryListsItsFoodsByName() {
        val screen = openTheEggCategory()
        waitFor("the category's foods", step = ::pumpMainLooper) { foods().size == 2 }
        assertEquals(listOf("Boiled egg", "Scrambled eggs"), foods())
        // The search server recorded a v3 foods search with filters=zpf_egg, so the category's
        // filter reached the request.
        assertEquals(true, search.requests().any { it.startsWith("/api/v3/search/foods?") && it.contains("filters=zpf_egg") })
        screen.pause().stop().destroy()
    }

    @Test
    fun aRecreatedCategoryKeepsItsFoods() {
        val screen = openTheEggCategory()
        waitFor("the category's foods", step = ::pumpMainLooper) { foods().size == 2 }

        // As after a rotation: the view model is kept, so the category is not loaded again and its foods stay.
        screen.recreate()
        wakeComposeDispatcher()
        // Instead of waiting on a condition, this waits two seconds of wall-clock time while
        // pumping. Any reload triggered by recreate then has time to change the list before it is
        // read.
        val settled = System.currentTimeMillis() + 2_000
        waitFor("the recreated screen to settle", step = ::pumpMainLooper) { System.currentTimeMillis() > settled }
        assertEquals(listOf("Boiled egg", "Scrambled eggs"), foods())
        screen.pause().stop().destroy()
    }
}
