/*
 * Carries the snackbar texts, plus time of day and screen name for the action's analytics.
 */
package com.belvarex.food.tracking

import com.belvarex.analytics.ScreenName
import com.belvarex.food.common.model.TimeOfDay

data class TrackingSnackbarUiModel(
    val message: String,
    val cta: String,
    val timeOfDay: TimeOfDay,
    val screenName: ScreenName? = null,
    var show: Boolean = true
)
