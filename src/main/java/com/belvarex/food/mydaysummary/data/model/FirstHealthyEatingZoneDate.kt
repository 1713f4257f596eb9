/*
 * Request body holding the first healthy-eating date as a string.
 */
package com.belvarex.food.mydaysummary.data.model

data class FirstHealthyEatingZoneDate(private val firstHealthyEatingDate: String)
