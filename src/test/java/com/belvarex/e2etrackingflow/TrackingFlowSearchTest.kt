package com.belvarex.e2etrackingflow

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.e2etrackingflow.di.TrackingFlowSingleton
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.search.dagger.FOOD_SEARCH_BASE_URL
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.foodsearch.FoodSearchServer
import java.util.UUID

/**
 * The tracking flow's search step (SearchFoodsUseCase from the flow's Dagger graph, TrackingFlowSingleton, at the
 * search stand-in): a query's foods and recipes, a query nothing matches, and a failed search answered as no results.
 */
@RunWith(RobolectricTestRunner::class)
class TrackingFlowSearchTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = FoodSearchServer()
        .add(hit("f1", "WWFOOD", "Apple", 0))
        .add(hit("r1", "WWRECIPE", "Apple pie", 9))
        .add(hit("f2", "WWFOOD", "Banana", 0))

    @After
    fun tearDown() {
        NetworkingSettings.remove(FOOD_SEARCH_BASE_URL)
        server.stop()
    }

    @Test
    fun aQueryFindsFoodsAndRecipesAnUnmatchedOneNothingAndAFailedSearchNoResults() {
        AppHost().launch()
        NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, server.baseUrl())
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        val search = offMain { TrackingFlowSingleton.getComponent(app).searchFoodsUseCase() }

        val apple = offMain { search.getSegmentedSearchResult("apple", 0) }
        assertEquals(listOf("Apple"), apple.foodAndMeals.map { it._displayName })
        assertEquals(listOf("Apple pie"), apple.recipes.map { it._displayName })
        assertTrue(server.requests().last(), server.requests().last().matches(Regex("/api/V\\d+/search/segmented\\?.*query=apple.*")))

        val kiwi = offMain { search.getSegmentedSearchResult("kiwi", 0) }
        assertTrue(kiwi.foodAndMeals.isEmpty() && kiwi.recipes.isEmpty())

        NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, "http://localhost:1")
        val failed = offMain { search.getSegmentedSearchResult("apple", 0) }
        assertTrue(failed.foodAndMeals.isEmpty() && failed.recipes.isEmpty())
    }

    private fun hit(id: String, sourceType: String, name: String, points: Int) =
        JSONObject().put("_id", id).put("sourceType", sourceType).put("_displayName", name).put("points", points)
}
