/*
 * Declares the explore tab feature flag as a single-constant Feature enum.
 */
package com.belvarex.explore.common.feature

import com.belvarex.feature.Feature

enum class ExploreFeature : Feature {
  EXPLORE_TAB_V1_2025
}
