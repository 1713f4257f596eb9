/*
 * Turns the water tracker on/off flag and a serving-size text into the settings screen's UI model.
 * The flag alone chooses every resource: the tracker label string, the radio button id, and the
 * serving-size row's enabled state and colours. The serving-size text passes through unchanged.
 */
package com.belvarex.water.watersettings.presentation.model

import androidx.annotation.ColorRes
import com.belvarex.water.R

class WaterSettingsUiModelMapper {

    /**
     * Called as mapper(on, size); both child models are built from the same flag, so the tracker
     * and serving-size parts always agree.
     */
    operator fun invoke(waterTrackerOn: Boolean, servingSize: String): WaterSettingsUiModel {
        return WaterSettingsUiModel(createTrackerUiModel(waterTrackerOn),
                createServingSizeUIModel(waterTrackerOn, servingSize))
    }

    private fun createTrackerUiModel(waterTrackerOn: Boolean): WaterSettingsTrackerUiModel {
        return WaterSettingsTrackerUiModel(getWaterTrackerStringRes(waterTrackerOn),
                getWaterTrackerRadioIdRes(waterTrackerOn))
    }

    private fun createServingSizeUIModel(waterTrackerOn: Boolean, servingSize: String): WaterSettingsServingSizeUiModel {
        return WaterSettingsServingSizeUiModel(waterTrackerOn,
                getServingSizeLabelColorRes(waterTrackerOn),
                getServingSizeValueColorRes(waterTrackerOn),
                servingSize)
    }

    private fun getWaterTrackerStringRes(waterTrackerOn: Boolean) =
            if (waterTrackerOn) R.string.water_settings_water_tracker_on
            else R.string.water_settings_water_tracker_off

    private fun getWaterTrackerRadioIdRes(waterTrackerOn: Boolean) =
            if (waterTrackerOn) R.id.water_tracker_on_radio_button
            else R.id.water_tracker_off_radio_button

    /**
     * When the tracker is off, label and value share one disabled colour; when it is on, they get
     * different colours (primary and secondary).
     */
    @ColorRes
    private fun getServingSizeLabelColorRes(waterTrackerOn: Boolean) =
            if (waterTrackerOn) R.color.textColorPrimary
            else R.color.water_settings_disabled_water_serving_size

    @ColorRes
    private fun getServingSizeValueColorRes(waterTrackerOn: Boolean) =
            if (waterTrackerOn) R.color.textColorSecondary
            else R.color.water_settings_disabled_water_serving_size
}
