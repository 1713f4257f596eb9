/*
 * Exercises the points calculator without a UI, in two layers. CalculatorValidationUseCase decides
 * for each region whether a name, the nutrient values and the servings are complete.
 * CalculatorPointsUsecase runs over CalculatorPointsRepositoryImpl and a Retrofit PointsService
 * aimed at a MockWebServer, and turns each queued HTTP answer into either a result or a typed
 * exception. Responses are served in the order they are enqueued, so each answer is queued just
 * before the call that consumes it.
 */
package com.belvarex.food.calculator

import com.belvarex.food.calculator.data.CalculatorPointsRepositoryImpl
import com.belvarex.food.calculator.domain.model.NutritionValue
import com.belvarex.food.calculator.domain.usecase.CalculatorPointsUsecase
import com.belvarex.food.calculator.domain.usecase.CalculatorValidationUseCase
import com.belvarex.food.calculator.exceptions.EmptyPointsPreciseException
import com.belvarex.food.calculator.exceptions.FiberGreaterThanCarbException
import com.belvarex.food.common.requests.NutritionRequest
import com.belvarex.food.foods.model.Nutrition
import com.belvarex.food.points.service.PointsService
import com.belvarex.food.quickadd.exceptions.EmptyResultException
import com.belvarex.networking.Region
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The points calculator's rules: the fields a region requires before the points are asked for, and what the
 * calculator makes of the points service's answer (an empty result, a missing precise value, a failed check).
 */
@RunWith(RobolectricTestRunner::class)
class CalculatorRulesTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own server, and
     * stop shuts it down afterwards.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * Baseline with every US-required nutrient filled in; the cases below change one field with
     * copy, so each assertion tests a single rule.
     */
    private val full = NutritionValue(calories = "120", protein = "3", fat = "4", saturatedFat = "1",
        carbohydrates = "20", sugar = "5", sodium = "80", fiber = "2")

    @Test
    fun eachRegionRequiresItsOwnFieldsAndANameOfThreeLetters() {
        val us = CalculatorValidationUseCase(Region.UNITED_STATES)
        assertTrue(us.areRequiredFieldsCompleted("Oat bar", full, "1", containsAlcohol = false))
        // Two letters padded with spaces to four characters still fail, so whitespace does not
        // count toward the name rule.
        assertFalse(us.areRequiredFieldsCompleted(" ab ", full, "1", containsAlcohol = false))
        // A fiber value made only of a space counts as missing, not as filled.
        assertFalse(us.areRequiredFieldsCompleted("Oat bar", full.copy(fiber = " "), "1", containsAlcohol = false))
        // With containsAlcohol true, percentAlcohol becomes required; the baseline leaves it
        // unset, so this fails and the next line passes once it is "5".
        assertFalse(us.areRequiredFieldsCompleted("Beer", full, "1", containsAlcohol = true))
        assertTrue(us.areRequiredFieldsCompleted("Beer", full.copy(percentAlcohol = "5"), "1", containsAlcohol = true))
        // The UK asks for salt instead of sodium and fiber.
        val uk = CalculatorValidationUseCase(Region.UNITED_KINGDOM)
        // The full US baseline fails here because it has no salt, even though sodium and fiber are
        // filled.
        assertFalse(uk.areRequiredFieldsCompleted("Oat bar", full, "1", containsAlcohol = false))
        assertTrue(uk.areRequiredFieldsCompleted("Oat bar", full.copy(sodium = null, fiber = null, salt = "0.2"), "1",
            containsAlcohol = false))
        // Brazil needs neither servings nor sugar.
        assertTrue(CalculatorValidationUseCase(Region.BRAZIL)
            .areRequiredFieldsCompleted("Oat bar", full.copy(sugar = null), null, containsAlcohol = false))
    }

    @Test
    fun thePointsAnswerIsCheckedAndAFailedCheckBecomesItsError() {
        val service = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(MoshiConverterFactory.create())
            .build().create(PointsService::class.java)
        val useCase = CalculatorPointsUsecase(CalculatorPointsRepositoryImpl(service))
        // The first answer succeeds with this same request, so the fiber-over-carbs failure below
        // comes only from the server's 400 and not from a check on the client side.
        val request = NutritionRequest("Oat bar", 1f, "bar", Nutrition(calories = 120f, carbs = 2f, fiber = 5f))
        // Queues one response; MockWebServer hands them out first in, first out.
        fun answer(code: Int, body: String) = server.enqueue(MockResponse().setResponseCode(code).setBody(body))

        answer(200, """{"points":"3","pointsPrecise":"3.4"}""")
        assertEquals("3", runBlocking { useCase.getPointsFood(request) }.points)

        // Both fields empty are reported as an empty result, not as a missing precise value.
        answer(200, """{"points":"","pointsPrecise":""}""")
        assertEquals(EmptyResultException::class.java, failure { useCase.getPointsFood(request) })
        // Points present but pointsPrecise empty gives the narrower EmptyPointsPreciseException.
        answer(200, """{"points":"3","pointsPrecise":""}""")
        assertEquals(EmptyPointsPreciseException::class.java, failure { useCase.getPointsFood(request) })
        // A 400 whose message names the fiber rule is mapped to its own exception type instead of
        // surfacing as a plain HTTP error.
        answer(400, """{"message":"NUTRITION_VALIDATION_ERROR_FIBER_GREATER_THAN_CARB"}""")
        assertEquals(FiberGreaterThanCarbException::class.java, failure { useCase.getPointsFood(request) })
        // takeRequest returns the earliest recorded request, so this checks the path of the first
        // call.
        assertEquals("/api/v3/cmx/operations/business/~/calculate-points/food", server.takeRequest().path)
    }

    /**
     * Runs the suspend block to completion and returns the class of what it threw, or null if it
     * returned normally; assertEquals then compares exact classes, so a subclass would not match.
     */
    private fun failure(block: suspend () -> Unit): Class<*>? =
        runCatching { runBlocking { block() } }.exceptionOrNull()?.javaClass
}
