/*
 * Turns any failure into a calculator exception in two steps: it first derives a message string,
 * then maps that string to a typed exception. For a Retrofit HttpException, the message comes from
 * the parsed error body and falls back to the caller's default. Every other throwable uses the
 * default directly. Known validation codes become their specific exception types, with the code
 * kept as the message, and anything else becomes a plain Exception.
 */
package com.belvarex.e2etrackingflow.calculator.exceptions

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.belvarex.e2etrackingflow.calculator.domain.model.CalculatorHttpValidationError
import java.io.IOException
import kotlin.jvm.Throws
import retrofit2.HttpException

object CalculatorExceptionFactory {
    @Throws(IOException::class)
    fun createException(throwable: Throwable, defaultMessage: String): Throwable {
        val message = buildThrowable(throwable, defaultMessage)
        return createException(message)
    }

    /**
     * Returns a String, not a Throwable. A failure while reading the error body is not caught here
     * and propagates as an IOException.
     */
    @Throws(IOException::class)
    private fun buildThrowable(e: Throwable, errorMessage: String) =
        when (e) {
            is HttpException -> {
                // A missing response or error body becomes an empty string, which is not parsed.
                val errorBody = e.response()?.errorBody()?.string() ?: ""
                val moshi = Moshi.Builder().build()
                // A body that is not valid JSON for this model falls back to the default.
                val error = if (errorBody.isBlank()) null
                    else try {
                        moshi.adapter(CalculatorHttpValidationError::class.java).fromJson(errorBody)
                    } catch (parseError: IOException) {
                        null
                    } catch (parseError: JsonDataException) {
                        null
                    }
                error?.message ?: errorMessage
            }
            else -> { errorMessage }
        }

    private fun createException(validationResponse: String): Throwable {
        // Matching is exact, so a default message such as "Error fetching food points" always
        // falls through to Exception.
        return when (validationResponse) {
            "NUTRITION_VALIDATION_ERROR_ADDED_SUGAR_GREATER_THAN_SUGAR" -> AddedSugarGreaterThanSugarException(validationResponse)
            "NUTRITION_VALIDATION_ERROR_FIBER_GREATER_THAN_CARB" -> FiberGreaterThanCarbException(validationResponse)
            "NUTRITION_VALIDATION_ERROR_FAT_SMALLER_THAN_SAT_FAT" -> FatSmallerThanSatFatException(validationResponse)
            "NUTRITION_VALIDATION_ERROR_PROTEIN_GREATER_THAN_CALORIE" -> ProteinGreaterThanCalorieException(validationResponse)
            "NUTRITION_VALIDATION_ERROR_SUGAR_GREATER_THAN_CARB" -> SugarGreaterThanCarbException(validationResponse)
            else -> Exception(validationResponse)
        }
    }
}
