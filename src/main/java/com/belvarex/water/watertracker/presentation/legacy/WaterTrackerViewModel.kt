package com.belvarex.water.watertracker.presentation.legacy

import com.belvarex.water.watersettings.domain.WaterServingSize
import com.belvarex.water.watertracker.data.model.WaterTrackedDayResponse

/**
 * Builds a serving size from the response's servingSize and unit fields as they are, without
 * conversion.
 */
internal fun WaterTrackedDayResponse.toWaterServingSize() = WaterServingSize(this.servingSize, this.unit)
