/*
 * Converts a tracked-day response into a WaterServingSize built from its servingSize and unit
 * fields, for use in load changes.
 */
@file:JvmName("WaterSummaryViewModelKt")

package com.belvarex.water.watersummary.presentation

import com.belvarex.water.watersettings.domain.WaterServingSize
import com.belvarex.water.watertracker.data.model.WaterTrackedDayResponse

internal fun WaterTrackedDayResponse.toWaterServingSize() = WaterServingSize(servingSize, unit)
