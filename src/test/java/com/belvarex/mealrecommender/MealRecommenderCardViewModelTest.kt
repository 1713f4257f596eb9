/*
 * Drives MealRecommenderCardViewModel against an in-test ranker. The ranker records every (tags,
 * minPoints, maxPoints) request, can be told to fail, and can hold each answer until the test
 * completes a deferred keyed by the request's first tag. The card is built with the app
 * component's user preferences. The main looper is pumped after construction and after filter
 * changes so that the card's requests have run before the asserts read uiState.
 */
package com.belvarex.mealrecommender

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.food.whatsinyourfridge.model.RecipeRankerResponse
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.pumpMainLooper
import com.belvarex.mealrecommender.data.MealRecommenderRepository
import com.belvarex.mealrecommender.data.MealRecommenderUseCase
import com.belvarex.mealrecommender.ui.Ingredient
import com.belvarex.mealrecommender.ui.MealFilter
import com.belvarex.mealrecommender.ui.MealRecommenderCardViewModel
import com.belvarex.mealrecommender.ui.MealTime
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The recommender card asks the ranker with its filter's tags and points range, and ends loading
 * whether the ranker answers or fails.
 */
@RunWith(RobolectricTestRunner::class)
class MealRecommenderCardViewModelTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Holds every ranker call in the order it arrived, so the asserts check both the arguments and
     * the call sequence.
     */
    private val asked = mutableListOf<Triple<List<String>, Int, Int>>()
    private var fails = false
    /**
     * While this is null, the ranker answers at once. Once it is a map, each call waits on the
     * deferred stored under tags.first(), and the test releases the answers one tag at a time.
     */
    private var answers: MutableMap<String, CompletableDeferred<Unit>>? = null
    private val ranker = object : MealRecommenderRepository {
        override suspend fun getRecipesRankerCoroutine(tags: List<String>, minPoints: Int, maxPoints: Int): RecipeRankerResponse {
            asked += Triple(tags, minPoints, maxPoints)
            answers?.getOrPut(tags.first()) { CompletableDeferred() }?.await()
            // fails is checked only after the wait, so a held call throws only once the test
            // releases it.
            if (fails) error("ranker down")
            return RecipeRankerResponse("", "", 0.0, "", emptyList(), emptyList())
        }
    }

    private fun card() = MealRecommenderCardViewModel(ranker, MealRecommenderUseCase(app.getAppComponent().userPreferencesManager()))

    @Test
    fun theFilterChoosesTheRankersTagsAndPointsRange() {
        val card = card()
        pumpMainLooper()
        card.updateMealFilter(MealFilter(MealTime.BREAKFAST, Ingredient.EGGS, 2..10))
        pumpMainLooper()

        // The first entry is the card's starting request, made before any filter is set: dinner
        // with 0 to 9. The filter's 2..10 range yields min 2 and max Int.MAX_VALUE.
        assertEquals(listOf(Triple(listOf("dinner"), 0, 9), Triple(listOf("breakfast", "eggs"), 2, Int.MAX_VALUE)), asked)
        assertFalse(card.uiState.value.isLoading)
        // The lunch list equals every ingredient whose isBreakfast is not true, so an ingredient
        // with a null flag still counts for lunch.
        assertEquals(Ingredient.entries.filter { it.isBreakfast != true }, Ingredient.getAllIngredientsForMealTime(MealTime.LUNCH))
    }

    @Test
    fun anEarlierFilterAnsweringLateDoesNotEndTheLaterLoad() {
        answers = mutableMapOf()
        val card = card()
        pumpMainLooper()
        card.updateMealFilter(MealFilter(MealTime.BREAKFAST, Ingredient.EGGS, 2..10))
        // The two filters are set back to back, so both requests are waiting before the breakfast
        // answer is released.
        card.updateMealFilter(MealFilter(MealTime.LUNCH, Ingredient.EGGS, 2..10))
        pumpMainLooper()

        answers!!.getValue("breakfast").complete(Unit)
        pumpMainLooper()

        // The lunch request is still held, so loading must stay on even though the earlier
        // breakfast answer arrived.
        assertTrue(card.uiState.value.isLoading)
    }

    @Test
    fun aFailedFetchEndsLoadingWithNoRecipes() {
        // This is set before the card exists, so the card's starting request throws "ranker down".
        fails = true
        val card = card()
        pumpMainLooper()

        assertFalse(card.uiState.value.isLoading)
        assertEquals(emptyList<Any>(), card.uiState.value.allRecipes)
    }
}
