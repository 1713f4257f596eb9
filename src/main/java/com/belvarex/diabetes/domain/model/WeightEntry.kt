/*
 * Holds a dated weight value; change is private yet still counts in equals, hashCode and toString.
 */
package com.belvarex.diabetes.domain.model

import java.util.Date

data class WeightEntry(
    val date: Date,
    val value: Float,
    private val change: Float
)
