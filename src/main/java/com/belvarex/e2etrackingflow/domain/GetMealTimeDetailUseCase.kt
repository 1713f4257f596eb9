/*
 * Fetches one meal time's detail from MealTimeDetailService for a date, time of day and program,
 * lowercasing the time of day first. Any failure is logged under the class name and then rethrown
 * to the caller.
 */
package com.belvarex.e2etrackingflow.domain

import com.belvarex.e2etrackingflow.data.MealTimeDetailService
import com.belvarex.e2etrackingflow.data.models.FoodLogDetail
import timber.log.Timber
import timber.log.Tree

class GetMealTimeDetailUseCase(private val mealTimeDetailService: MealTimeDetailService) {
    private val tag: String = GetMealTimeDetailUseCase::class.java.simpleName

    suspend fun getMealTimeDetail(date: String,
                                  timeOfDay: String,
                                  program: String): FoodLogDetail = catchLogAndThrow("getMealTimeDetail") {
        // Only timeOfDay is normalised, so "Lunch" and "lunch" send the same value; date and
        // program pass through unchanged.
        mealTimeDetailService.getMealTimeDetail(date, timeOfDay.lowercase(), program)
    }

    // Runs the block, logs any failure as an error under this class's tag and rethrows it.
    private suspend fun <T> catchLogAndThrow(functionName: String, run: suspend () -> T): T {
        val result = runCatching { run() }
        result.exceptionOrNull()?.let { e ->
            val tree: Tree = Timber.tagged(tag)
            if (tree.isLoggable(6, null)) {
                tree.rawLog(6, null, null, "function $functionName failed, message: ${e.message}")
            }
        }
        return result.getOrThrow()
    }

}
