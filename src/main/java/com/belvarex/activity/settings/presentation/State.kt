/*
 * Holds the Mavericks screen state for activity settings, where each load or update call is
 * tracked as an Async value starting at Uninitialized. The Boolean flags in the class body are
 * derived from those values when a State is built. Since Mavericks replaces state through copy,
 * which calls the constructor, the flags are recomputed on every copy and always match their Async
 * fields.
 */
package com.belvarex.activity.settings.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.belvarex.activity.settings.presentation.models.ActivityGoalSettingUiModel
import com.belvarex.activity.settings.presentation.models.ActivitySettingsUiModel
import com.belvarex.activity.settings.presentation.models.LoadActivityGoalUiModel
import com.belvarex.foundation.auth.user.model.GoalType

data class State(
    val activitySettings: Async<ActivitySettingsUiModel> = Uninitialized,
    val additionalSettings: Async<ActivitySettingsUiModel> = Uninitialized,
    val weeklyGoal: Async<Any> = Uninitialized,
    val setShowGoal: Async<Boolean> = Uninitialized,
    val setWeeklyGoal: Async<Any> = Uninitialized,
    val showScreen: Screen? = null,
    val activityGoalSettingsUpdated: Async<ActivityGoalSettingUiModel?> = Uninitialized,
    val loadingActivityGoalSettings: Async<LoadActivityGoalUiModel> = Uninitialized,
    val invalidGoalValueEntered: Boolean = false,
    val updateGoalType: GoalType? = null
    ) : MavericksState {
    /**
     * Only Fail counts here, so Loading and Uninitialized make both this flag and the matching
     * success flag false. Body properties are not part of equals, hashCode or copy.
     */
    val isGetActivitySettingsFailed = activitySettings is Fail
    val isGetWeeklyGoalFailed = weeklyGoal is Fail
    val isSetShowGoalFailed = setShowGoal is Fail

    /**
     * This is true for any non-null goal type, and setting it back to null clears the flag.
     */
    val isGoalTypeUpdated: Boolean = updateGoalType != null

    val isShowScreenSuccess: Boolean = showScreen != null

    val isGetActivitySettingsSuccess: Boolean = activitySettings is Success
    val isGetAdditionalSettingsSuccess: Boolean = additionalSettings is Success
    val isGetWeeklyGoalSuccess: Boolean = weeklyGoal is Success
    val isSetShowGoalSuccess: Boolean = setShowGoal is Success
    val isSetWeeklyGoalSuccess: Boolean = setWeeklyGoal is Success

    /**
     * A Success holding a null ActivityGoalSettingUiModel still counts as updated, because only
     * the Async wrapper is checked.
     */
    val isActivityGoalSettingsUpdated: Boolean = activityGoalSettingsUpdated is Success

    val isLoadingActivityGoalSettingsSuccess: Boolean = loadingActivityGoalSettings is Success
}
