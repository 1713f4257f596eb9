/*
 * Holds the resource ids one info item view needs: title and description strings plus an icon.
 */
package com.belvarex.onboarding.zpfassessment.education.maxpointsprograminfo.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ProgramInfoItemUiModel(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @DrawableRes val iconRes: Int
)
