/*
 * Groups the tracker and serving-size models that the water settings screen renders.
 */
package com.belvarex.water.watersettings.presentation.model

data class WaterSettingsUiModel(val trackerUiModel: WaterSettingsTrackerUiModel,
                                val servingSizeUiModel: WaterSettingsServingSizeUiModel)
