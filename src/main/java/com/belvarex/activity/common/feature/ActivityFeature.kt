package com.belvarex.activity.common.feature

import com.belvarex.feature.Feature

/**
 * Feature toggles of the activity module.
 */
enum class ActivityFeature : Feature {
  ACTIVITY_SPACE_V2, MAX_POINTS_SIMPLE_FULL_LAUNCH_ACTIVITY, ACTIVITY_MOLE_PLACEHOLDER_TEST, ACTIVITY_DATA_MANAGER
}
