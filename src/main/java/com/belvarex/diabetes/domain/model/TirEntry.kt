/*
 * Pairs a Date with an integer value.
 */
package com.belvarex.diabetes.domain.model

import java.util.Date

data class TirEntry(
    val date: Date,
    val value: Int
)
