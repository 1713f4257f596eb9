/*
 * Defines this module's Feature values, with one constant at present.
 */
package com.belvarex.achievements.common

import com.belvarex.feature.Feature

enum class AchievementsFeature : Feature {
  ACHIEVEMENTS_BRAZE_METRICS;

}
