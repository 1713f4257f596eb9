/*
 * Holds rollover point state in which every field is nullable and defaults to null.
 */
package com.belvarex.myday.refresh.uimodel

data class RolloverPointsUiModel(
    val rolloverPoints:Int? = null,
    val weeklyPointsRemaining:Int? = null,
    val dateWasUpdated:Boolean? = null,
    val hasRolloverPointsOnCurrentDate:Boolean? = null
)
