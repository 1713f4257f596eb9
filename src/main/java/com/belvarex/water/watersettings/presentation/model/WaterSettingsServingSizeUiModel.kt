/*
 * Holds the serving-size row's state: whether it is enabled, the colour resources for its label
 * and value, and the text shown.
 */
package com.belvarex.water.watersettings.presentation.model

import androidx.annotation.ColorRes

data class WaterSettingsServingSizeUiModel(val enabled: Boolean,
                                           @ColorRes val labelColorRes: Int,
                                           @ColorRes val valueColorRes: Int,
                                           val value: String)
