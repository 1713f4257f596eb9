/*
 * Reports whether both weekly balances, activity and allowance, are zero or negative.
 */
@file:JvmName("HeaderUiModelKt")

package com.belvarex.food.mydaysummary.presentation.model

import com.belvarex.food.mydaysummary.data.model.PointsDetails

internal fun PointsDetails.getNoWeeklyPoints() =
        weeklyActivityPointsRemaining <= 0 && weeklyPointAllowanceRemaining <= 0
