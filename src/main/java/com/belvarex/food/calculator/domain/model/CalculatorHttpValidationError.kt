/*
 * Moshi-serialised error body; every field has a default, so any subset of keys can be decoded.
 */
package com.belvarex.food.calculator.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalculatorHttpValidationError (
    val errorID: String? = null,
    val message: String? = null,
    val errorCode: Int = 0,
    val isGenericError: Boolean = false
)
