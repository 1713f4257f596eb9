/*
 * Loads recipe and meal details, adds and removes favorites, and tracks a meal through the network
 * sources the details screens use. These sources are wired by hand from the app's component
 * against a local FoodServer. signedInSources must run first in each test: it launches the app
 * host, points FOOD_BASE_URL at the server, and stores tokens and a US user. It then builds
 * Retrofit clients whose SettingAddress interceptor sends CMX calls to that setting. Calls run
 * inside offMain and surface failures as HttpException, whose code is asserted. tearDown removes
 * the setting and stops the server after each test.
 */
package com.belvarex.food.details

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.food.common.FOOD_BASE_URL
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.NetworkModule
import com.belvarex.food.common.RecipeApiModule
import com.belvarex.food.common.service.FoodTrackingService
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.common.requests.RequestJsonAdapter
import com.belvarex.food.dagger.ApiServiceModule
import com.belvarex.food.details.data.DetailsRequest
import com.belvarex.food.details.data.TrackInfo
import com.belvarex.food.details.meal.data.MealDetailsNetworkSource
import com.belvarex.food.details.recipe.data.RecipeDetailsNetworkSource
import com.belvarex.food.favorites.data.FoodFavoriteService
import com.belvarex.food.foods.service.MealService
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.tracking.operation.TrackFoodsOperationProcessor
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.jwt
import com.belvarex.host.offMain
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.myday.common.main.common.TrackFoodsInterceptor
import com.belvarex.myday.common.main.common.models.TrackedResponse
import com.belvarex.networking.Host
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.networking.okhttp.SettingAddress
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.food.FoodServer
import java.util.UUID

/**
 * The details screens' loads from the food service (the stand-in, through food_base_url): a recipe and a meal it holds,
 * and a recipe and a meal it does not find.
 */
@RunWith(RobolectricTestRunner::class)
class DetailsLoadTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Seeded with one recipe r1/rv1 and one meal m1/mv1 with no items; the cases below show that
     * other ids get a 404.
     */
    private val server = FoodServer()
        .addRecipe(JSONObject("""{"_id":"r1","versionId":"rv1","sourceType":"WWRECIPE","name":"Lentil soup","servingSize":4}"""))
        .addMeal(JSONObject("""{"_id":"m1","versionId":"mv1","sourceType":"WWMEAL","name":"Oat breakfast","items":[]}"""))

    @After
    fun tearDown() {
        NetworkingSettings.remove(FOOD_BASE_URL)
        server.stop()
    }

    @Test
    fun aRecipeAndAMealLoadAndOnesTheServiceDoesNotHoldAreNotFound() {
        val (recipes, meals) = signedInSources()
        // The first ProgramPlan constant is passed to every load.
        val plan = ProgramPlan.values().first()

        assertEquals("Lentil soup", offMain { recipes.load(DetailsRequest("r1", FoodSourceType.WWRECIPE, "rv1"), plan) }.name)
        assertEquals("Oat breakfast", offMain { meals.load(DetailsRequest("m1", FoodSourceType.WWMEAL, "mv1"), plan) }.name)
        // An unknown id with an empty version gives a 404 inside an HttpException; the cast fails
        // the test if anything else is thrown.
        assertEquals(404, offMain { runCatching { recipes.load(DetailsRequest("r2", FoodSourceType.WWRECIPE, ""), plan) } }
            .exceptionOrNull().let { (it as HttpException).code() })
        assertEquals(404, offMain { runCatching { meals.load(DetailsRequest("m2", FoodSourceType.WWMEAL, ""), plan) } }
            .exceptionOrNull().let { (it as HttpException).code() })
    }

    @Test
    fun aFavoriteIsAddedAndRemovedOnce() {
        val (recipes, _) = signedInSources()
        val request = DetailsRequest("r1", FoodSourceType.WWRECIPE, "rv1")
        // No entry id yet (last argument null); addFavorite returns the id the server assigned.
        val info = TrackInfo("2026-12-14", null, 1f, TimeOfDay.MORNING, null)

        val entryId = offMain { recipes.addFavorite(request, info) }
        // The server's favorites map each entry id to "id/sourceType".
        assertEquals(mapOf(entryId to "r1/WWRECIPE"), server.favorites())
        offMain { recipes.removeFavorite(request, info.copy(entryId = entryId)) }
        assertEquals(emptyMap<String, String>(), server.favorites())
        // Removed once: a second removal is not found; without the entry id nothing is sent.
        assertEquals(404, offMain { runCatching { recipes.removeFavorite(request, info.copy(entryId = entryId)) } }
            .exceptionOrNull().let { (it as HttpException).code() })
        // Request count before the call, so the check two lines down can prove nothing was sent.
        val requests = server.requests().size
        // The missing entry id is rejected on the client with IllegalArgumentException.
        assertTrue(offMain { runCatching { recipes.removeFavorite(request, info) } }.exceptionOrNull() is IllegalArgumentException)
        assertEquals(requests, server.requests().size)
        // An item the service does not hold is not added.
        assertEquals(404, offMain { runCatching { recipes.addFavorite(DetailsRequest("r2", FoodSourceType.WWRECIPE, ""), info) } }
            .exceptionOrNull().let { (it as HttpException).code() })
    }

    @Test
    fun aTrackedMealsItemsAreTrackedWithTheirOwnVersions() {
        // Adds food f1 at version fv1, which the meal's only item refers to.
        server.addFood(JSONObject("""{"_id":"f1","versionId":"fv1","sourceType":"WWFOOD","name":"Oats","points":2}"""))
        // Called only for its sign-in and URL setup; this test builds its own meal source below.
        signedInSources()
        // The tracking service as the app builds it (its Moshi writes the track requests).
        val moshi = NetworkModule().provideMoshi()
        val authRetrofitFactory = app.getAppComponent().authRetrofitFactory()
        val retrofit = authRetrofitFactory
            .getRetrofit(Host.CMX.baseUrl, MoshiConverterFactory.create(moshi), initBuilder = { it.addInterceptor(SettingAddress(FOOD_BASE_URL)) })
        // Differs from signedInSources only in its tracking service, which ApiServiceModule builds
        // from the factory, Moshi and a RequestJsonAdapter.
        val meals = MealDetailsNetworkSource(retrofit.create(MealService::class.java),
            ApiServiceModule().provideFoodTrackingService(authRetrofitFactory, moshi, RequestJsonAdapter(moshi)),
            retrofit.create(FoodFavoriteService::class.java), TrackFoodsOperationProcessor(object : TrackFoodsInterceptor {
                // No streak information, and the tracked-food callback does nothing.
                override val streakInformation = null
                override fun foodTracked(trackedResponse: TrackedResponse) = Unit
            }))
        // The meal's single item is f1/fv1 with quantity 1.
        val meal = Meal(id = "m1", versionId = "mv1", sourceType = FoodSourceType.WWMEAL, timeOfDay = TimeOfDay.MORNING,
            trackedItems = listOf(TrackedItem(id = "f1", versionId = "fv1", sourceType = FoodSourceType.WWFOOD, quantity = 1f)))

        offMain { meals.track(TrackInfo("2026-12-14", null, 1f, TimeOfDay.MORNING, null), meal) }
        // Each tracked entry for the day is reduced to id/version/mealId/mealVersionId; exactly
        // one entry must carry the item's own version and the meal's ids.
        assertEquals(listOf("f1/fv1/m1/mv1"), server.tracked("2026-12-14")
            .map { "${it["_id"]}/${it["versionId"]}/${it["mealId"]}/${it["mealVersionId"]}" })
    }

    private fun signedInSources(): Pair<RecipeDetailsNetworkSource, MealDetailsNetworkSource> {
        // Launches the app so getAppComponent has a component to return.
        AppHost().launch()
        NetworkingSettings.putString(FOOD_BASE_URL, server.baseUrl())
        val component = app.getAppComponent()
        offMain {
            // Stores an OIDC token set made from jwt() values, so authenticated Retrofit calls
            // have a token to send.
            component.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access"))
            // Stores a US user, serialized to JSON and passed as a response body; the user manager
            // holding it is later given to ProgramPlanUseCase.
            component.userManager().storeUser(User.JsonFactory.toJson(
                User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam"))!!.toResponseBody())
        }
        val moshi = NetworkModule().provideMoshi()
        // SettingAddress reads FOOD_BASE_URL, so requests meant for the CMX host go to the local
        // server.
        val retrofit = component.authRetrofitFactory()
            .getRetrofit(Host.CMX.baseUrl, MoshiConverterFactory.create(moshi), initBuilder = { it.addInterceptor(SettingAddress(FOOD_BASE_URL)) })
        // One processor shared by both sources, with no streak information and a tracked-food
        // callback that does nothing.
        val processor = TrackFoodsOperationProcessor(object : TrackFoodsInterceptor {
            override val streakInformation = null
            override fun foodTracked(trackedResponse: TrackedResponse) = Unit
        })
        val programPlanUseCase = ProgramPlanUseCase({ component.userPreferencesManager() }, component.userManager())
        // The recipe service comes from RecipeApiModule; the tracking and favorites services come
        // from the shared Retrofit client.
        val recipes = RecipeDetailsNetworkSource(
            RecipeApiModule().provideRecipeService(component.authRetrofitFactory(), moshi),
            retrofit.create(FoodTrackingService::class.java), retrofit.create(FoodFavoriteService::class.java),
            programPlanUseCase, processor)
        val meals = MealDetailsNetworkSource(retrofit.create(MealService::class.java),
            retrofit.create(FoodTrackingService::class.java), retrofit.create(FoodFavoriteService::class.java), processor)
        return recipes to meals
    }
}
