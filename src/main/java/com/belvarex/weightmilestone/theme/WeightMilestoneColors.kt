/*
 * Chooses the dark or light milestone colors from the system dark-theme setting each time it is
 * read in composition.
 */
package com.belvarex.weightmilestone.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme

val WWTheme.weightMilestoneColors: WeightMilestoneColor
  @Composable get() = if (isSystemInDarkTheme()) {
    WeightMilestoneColor.Colors.dark
  } else {
    WeightMilestoneColor.Colors.light
  }
