/*
 * Error details read from JSON, where every field has a default, so any key may be missing.
 */
package com.belvarex.e2etrackingflow.calculator.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalculatorHttpValidationError(
    val errorID: String? = null,
    val message: String? = null,
    val errorCode: Int = 0,
    val isGenericError: Boolean = false
)
