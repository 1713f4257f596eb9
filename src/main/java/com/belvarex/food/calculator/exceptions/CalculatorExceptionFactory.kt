/*
 * Turns a failed call's Throwable into a typed exception in two steps: buildThrowable picks a
 * message string, then the private createException maps that string to an exception class.
 */
package com.belvarex.food.calculator.exceptions

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.belvarex.food.calculator.domain.model.CalculatorHttpValidationError
import java.io.IOException
import retrofit2.HttpException

object CalculatorExceptionFactory {

	@Throws(IOException::class)
	fun createException(throwable: Throwable, defaultMessage: String): Throwable =
		buildThrowable(throwable, defaultMessage).let(::createException)

	/**
	 * For an HttpException, the message is the message field of the JSON error body. Any other
	 * throwable, a blank body or a null field yields errorMessage instead. Reading the body can
	 * throw IOException, and that is not caught here.
	 */
	@Throws(IOException::class)
	private fun buildThrowable(e: Throwable, errorMessage: String): String =
		when (e) {
			is HttpException -> {
				// A missing response or error body becomes an empty string, which is not parsed.
				val errorBody = e.response()?.errorBody()?.string().orEmpty()
				// A body that is not valid JSON for this model falls back to the default.
				val errorObject = if (errorBody.isBlank()) null else try {
					Moshi.Builder().build().adapter(CalculatorHttpValidationError::class.java)
						.fromJson(errorBody)
				} catch (parseError: IOException) {
					null
				} catch (parseError: JsonDataException) {
					null
				}
				errorObject?.message ?: errorMessage
			}
			else -> errorMessage
		}

	/**
	 * Matches the whole string exactly. For example,
	 * "NUTRITION_VALIDATION_ERROR_SUGAR_GREATER_THAN_CARB" gives SugarGreaterThanCarbException,
	 * while any other text, including the default message, gives a plain Exception.
	 */
	private fun createException(validationResponse: String): Throwable =
		when (validationResponse) {
			"NUTRITION_VALIDATION_ERROR_FIBER_GREATER_THAN_CARB" ->
				FiberGreaterThanCarbException(validationResponse)
			"NUTRITION_VALIDATION_ERROR_FAT_SMALLER_THAN_SAT_FAT" ->
				FatSmallerThanSatFatException(validationResponse)
			"NUTRITION_VALIDATION_ERROR_ADDED_SUGAR_GREATER_THAN_SUGAR" ->
				AddedSugarGreaterThanSugarException(validationResponse)
			"NUTRITION_VALIDATION_ERROR_PROTEIN_GREATER_THAN_CALORIE" ->
				ProteinGreaterThanCalorieException(validationResponse)
			"NUTRITION_VALIDATION_ERROR_SUGAR_GREATER_THAN_CARB" ->
				SugarGreaterThanCarbException(validationResponse)
			else -> Exception(validationResponse)
		}
}
