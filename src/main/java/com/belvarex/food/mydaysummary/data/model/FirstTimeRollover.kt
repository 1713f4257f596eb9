/*
 * Holds the first rollover date, kept as a string.
 */
package com.belvarex.food.mydaysummary.data.model

data class FirstTimeRollover(
        val firstRolloverDate: String)
