/*
 * Pairs the tracker's label string resource with the radio button id to check.
 */
package com.belvarex.water.watersettings.presentation.model

import androidx.annotation.IdRes
import androidx.annotation.StringRes

data class WaterSettingsTrackerUiModel(@StringRes val valueStringRes: Int,
                                       @IdRes val radioIdRes: Int)
