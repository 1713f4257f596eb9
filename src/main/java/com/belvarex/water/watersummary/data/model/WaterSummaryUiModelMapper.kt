/*
 * Builds the water summary from a tracked count and the chosen serving size, and flags whether
 * that size is the smallest one the settings repository offers.
 */
package com.belvarex.water.watersummary.data.model

import com.belvarex.water.watersettings.data.WaterSettingsRepository
import com.belvarex.water.watersettings.domain.WaterServingSize

class WaterSummaryUiModelMapper(private val waterSettingsRepository: WaterSettingsRepository) {

    fun to(amountTracked: Int, waterServingSize: WaterServingSize): WaterSummaryUiModel {
        // The total is the serving value times the count: a value of 8 with 3 tracked gives 24.
        val ouncesTracked = waterServingSize.value * amountTracked
        // Blocks the calling thread on the repository's serving-size list on every call; first()
        // throws if that list is empty.
        val isMinimumSize = isMinimumSize(waterServingSize)
        val unit = waterServingSize.unit
        return WaterSummaryUiModel(amountTracked, ouncesTracked, unit, isMinimumSize)
    }

    // The smallest serving size is the first one the repository returns
    private fun isMinimumSize(waterServingSize: WaterServingSize) =
            waterSettingsRepository
                    .getWaterServingSizes()
                    .blockingGet()
                    .run { waterServingSize == this.first() }
}
