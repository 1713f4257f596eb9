/*
 * Pairs each activity level with a fixed text id and two Android string resource ids, one for the
 * level's label and one for its longer description, so a level can be matched by text and shown
 * through resources.
 */
package com.belvarex.activity.settingsbds.data.model

import com.belvarex.activity.R

/**
 * This enum is used to save the activities levels with their descriptions in particualar types
 */
enum class ActivityLevels(val id: String, val activityLevel: Int, val activityDescription: Int) {
    /**
     * Only the two resource ids resolve per locale. The id text stays the same in every language.
     */
    SEDENTARY(
        "Sedentary",
        R.string.activity_level_sedentary,
        R.string.activity_level_description_sedentary
    ),
    LIGHTLY_ACTIVE(
        "Lightly active",
        R.string.activity_level_lightly_active,
        R.string.activity_level_description_lightly_active
    ),
    MODERATELY_ACTIVE(
        "Moderately active",
        R.string.activity_level_moderately_active,
        R.string.activity_level_description_moderately_active
    ),
    VERY_ACTIVE(
        "Very active",
        R.string.activity_level_very_active,
        R.string.activity_level_description_very_active
    ),
    EXTRA_ACTIVE(
        "Extra active",
        R.string.activity_level_extra_active,
        R.string.activity_level_description_extra_active
    );
}
