/*
 * Declares what the activity settings dependency graph exposes: the user manager, two UI model
 * mappers and three use cases for reading settings, reading additional settings and saving goal
 * settings. It also has injection entry points for the base settings fragment and the settings
 * activity.
 */
package com.belvarex.activity.settings.data.di

import com.belvarex.activity.settings.domain.usecase.GetActivitySettingsUseCase
import com.belvarex.activity.settings.domain.usecase.GetAdditionalSettingsUseCase
import com.belvarex.activity.settings.domain.usecase.SetFpActivityGoalSettingsUseCase
import com.belvarex.activity.settings.presentation.BaseSettingsFragment
import com.belvarex.activity.settings.presentation.models.ActivityGoalSettingUiModelMapper
import com.belvarex.activity.settings.presentation.models.ActivitySettingsUiModelMapper
import com.belvarex.activity.settings.presentation.ui.ActivitySettingsActivity
import com.belvarex.foundation.auth.user.UserManager

interface ActivitySettingsSubcomponent {

    val userManager: UserManager

    val activitySettingsUiModelMapper: ActivitySettingsUiModelMapper

    val activityGoalSettingUiModelMapper: ActivityGoalSettingUiModelMapper

    val getActivitySettingsUseCase: GetActivitySettingsUseCase

    val getAdditionalSettingsUseCase: GetAdditionalSettingsUseCase

    val setFpActivityGoalSettingsUseCase: SetFpActivityGoalSettingsUseCase

    /**
     * The two inject overloads are picked by the static type of the argument, so a subclass of the
     * fragment goes through this one.
     */
    fun inject(fragment: BaseSettingsFragment)

    fun inject(activity: ActivitySettingsActivity)
}
