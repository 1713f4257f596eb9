/*
 * Checks food search against a FoodSearchServer seeded with two foods and one recipe. The main
 * test launches the app, stores tokens and a user, and builds FoodSearchClient by hand on
 * authenticated Retrofit services carrying a SettingAddress interceptor for FOOD_SEARCH_BASE_URL.
 * It then runs a matching query, an unmatched one and a logout. Two smaller tests decode single
 * hits with a plain Moshi adapter for SearchFood. tearDown removes the plugin, the base URL
 * setting and the server, so later tests start clean.
 */
package com.belvarex.search

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.food.favorites.data.FoodFavoriteService
import com.belvarex.food.tracking.search.utils.FilterDataMapper
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.host.AppHost
import com.belvarex.host.jwt
import com.belvarex.host.offMain
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.networking.Host
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.plugins.Plugins
import com.belvarex.search.dagger.FOOD_SEARCH_BASE_URL
import com.belvarex.search.dagger.FoodSearchLogoutPlugin
import com.belvarex.search.dagger.FoodSearchSingleton
import com.belvarex.search.dagger.SegmentedSearchAnalyticsModule
import com.belvarex.search.model.SearchFood
import com.belvarex.search.retrofit.FoodSearchService
import com.squareup.moshi.Moshi
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.foodsearch.FoodSearchServer
import java.util.UUID

/**
 * The food search (FoodSearchClient on the services the app's modules build, at the search stand-in): a query's
 * foods and recipes, a query nothing matches, and the search graph dropped by the app's logout (FoodSearchLogoutPlugin).
 */
@RunWith(RobolectricTestRunner::class)
class FoodSearchTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The hit helper builds each entry; the recipe carries 9 points and the foods 0.
     */
    private val server = FoodSearchServer()
        .add(hit("f1", "WWFOOD", "Apple", 0))
        .add(hit("r1", "WWRECIPE", "Apple pie", 9))
        .add(hit("f2", "WWFOOD", "Banana", 0))
    /**
     * A single instance, so tearDown removes exactly the plugin the test added.
     */
    private val logoutPlugin = FoodSearchLogoutPlugin()

    @After
    fun tearDown() {
        Plugins.removeAll(setOf(logoutPlugin))
        NetworkingSettings.remove(FOOD_SEARCH_BASE_URL)
        server.stop()
    }

    @Test
    fun aQueryFindsFoodsAndRecipesAnUnmatchedOneFindsNothingAndLogoutDropsTheGraph() {
        // Launched first, so the app component exists before it is read.
        AppHost().launch()
        NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, server.baseUrl())
        val appComponent = app.getAppComponent()
        offMain {
            // Tokens and the user are stored before any Retrofit is built, so the authenticated
            // services have credentials to send.
            appComponent.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access"))
            appComponent.userManager().storeUser(User.JsonFactory.toJson(
                User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam"))!!.toResponseBody())
        }
        // The Retrofit is built on Host.CMX's URL with a SettingAddress interceptor given
        // FOOD_SEARCH_BASE_URL, the setting pointed at the server above.
        val retrofit = appComponent.authRetrofitFactory()
            .getRetrofit(Host.CMX.baseUrl, MoshiConverterFactory.create(), initBuilder = { it.addInterceptor(SettingAddress(FOOD_SEARCH_BASE_URL)) })
        val client = FoodSearchClient(
            SegmentedSearchAnalyticsModule().provideSegmentedSearchPersonalizationService(appComponent.authRetrofitFactory()),
            retrofit.create(FoodSearchService::class.java),
            ProgramPlanUseCase({ appComponent.userPreferencesManager() }, appComponent.userManager()),
            FilterDataMapper(),
            retrofit.create(FoodFavoriteService::class.java)
        )

        val apple = offMain { client.getSearchResultsWithSegmentedSearchPersonalization("apple", 0, 20, CmxConfig.FOOD_DASHBOARD, "Constructor") }
        // Results come back split: Apple alone among the foods, since Banana does not match, and
        // Apple pie among the recipes.
        assertEquals(listOf("Apple"), apple.foodAndMeals.map { it._displayName })
        assertEquals(listOf("Apple pie"), apple.recipes.map { it._displayName })
        // The recipe's 9 points from the server reach the parsed result.
        assertEquals(9, apple.recipes.single().points)
        // The raw text of the last request must contain FoodDash; the message prints that text on
        // failure.
        assertTrue(server.requests().last(), server.requests().last().contains("FoodDash"))

        val kiwi = offMain { client.getSearchResultsWithSegmentedSearchPersonalization("kiwi", 0, 20, CmxConfig.FOOD_DASHBOARD, "Constructor") }
        // A query that matches nothing yields two empty lists, not an error.
        assertTrue(kiwi.foodAndMeals.isEmpty() && kiwi.recipes.isEmpty())

        // The component is fetched before the plugin is added and logout runs, so it can be
        // compared by identity afterwards.
        val component = offMain { FoodSearchSingleton.getComponent(app) }
        // Added only now, so the plugin takes part in this logout alone; tearDown removes it.
        Plugins.add(logoutPlugin)
        offMain { appComponent.authFacade().logoutInternal(app) }
        assertNotSame("logout drops the search graph", component, offMain { FoodSearchSingleton.getComponent(app) })
    }

    @Test
    fun aHitWhoseValidationIssuesAreNoListIsStillRead() {
        val hits = Moshi.Builder().build().adapter(SearchFood::class.java)

        // validationIssues is an object here rather than a list; the hit must still be read.
        val apple = hits.fromJson(hit("f1", "WWFOOD", "Apple", 0).put("validationIssues", JSONObject()).toString())

        assertEquals("Apple", apple!!._displayName)
    }

    @Test
    fun aHitNamedOnlyByNameShowsThatNameDecoded() {
        val hits = Moshi.Builder().build().adapter(SearchFood::class.java)

        // This hit has no _displayName, only a name holding an HTML entity.
        val fish = hits.fromJson(JSONObject().put("_id", "f3").put("sourceType", "WWFOOD").put("name", "Fish &amp; chips").toString())

        // encodedName gives the decoded text, & for &amp;.
        assertEquals("Fish & chips", fish!!.encodedName)
    }

    /**
     * Returns the JSONObject, not a string, so callers can put more fields before serialising and
     * the server can take it as is.
     */
    private fun hit(id: String, sourceType: String, name: String, points: Int) =
        JSONObject().put("_id", id).put("sourceType", sourceType).put("_displayName", name).put("points", points)
}
