/*
 * Maps each ActivityLevel to the ActivityLevels constant of the same name. The when has no else
 * branch, so a new ActivityLevel value will not compile until it is mapped here.
 */
package com.belvarex.activity.settingsbds.data.mapper

import com.belvarex.activity.settingsbds.data.model.ActivityLevels
import com.belvarex.foundation.auth.user.model.ActivityLevel

internal fun ActivityLevel.toUiModel(): ActivityLevels = when (this) {
    ActivityLevel.SEDENTARY -> ActivityLevels.SEDENTARY
    ActivityLevel.LIGHTLY_ACTIVE -> ActivityLevels.LIGHTLY_ACTIVE
    ActivityLevel.MODERATELY_ACTIVE -> ActivityLevels.MODERATELY_ACTIVE
    ActivityLevel.VERY_ACTIVE -> ActivityLevels.VERY_ACTIVE
    ActivityLevel.EXTRA_ACTIVE -> ActivityLevels.EXTRA_ACTIVE
}
