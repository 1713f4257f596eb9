package com.belvarex.achievements.common

import com.belvarex.feature.Feature

enum class AchievementsFeature : Feature {
  ACHIEVEMENTS_BRAZE_METRICS;

  /**
   * The feature name is the constant's name, so renaming the constant changes the name.
   */
  override fun getName() = this.name
}
