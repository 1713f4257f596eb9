/*
 * Holds optional time-in-range and weight-change figures; weightChange defaults to zero, the
 * others to null.
 */
package com.belvarex.diabetes.domain.model

data class Recent14Days(
    val tirPercentage: Int? = null,
    val weightChange: Float? = 0f,
    val weightUnit: String? = null
)
