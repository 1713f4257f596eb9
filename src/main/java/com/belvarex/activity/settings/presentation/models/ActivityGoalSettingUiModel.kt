/*
 * Holds the goal settings and goal type for the activity goal view, plus the nested load model and
 * a snackbar that carries the updated text.
 */
package com.belvarex.activity.settings.presentation.models

import com.belvarex.activity.R
import com.belvarex.coop.PendingSnackbar
import com.belvarex.foundation.auth.user.model.ActivityGoalSettings
import com.belvarex.foundation.auth.user.model.GoalType

data class ActivityGoalSettingUiModel(
    val activityGoalSettings: ActivityGoalSettings? = null,
    val goalType: GoalType? = null,
    val loadActivityGoalUiModel: LoadActivityGoalUiModel = LoadActivityGoalUiModel()
) {
    /**
     * Declared in the body rather than the constructor, so it is left out of equals, hashCode,
     * toString and copy.
     */
    val snackbar = PendingSnackbar(
        R.string.updated
    )
}
