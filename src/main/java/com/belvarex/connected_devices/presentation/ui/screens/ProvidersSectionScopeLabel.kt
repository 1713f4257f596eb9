/*
 * Maps a scope's type to one of five labels fixed at construction and returns it as a CharSequence
 * for display.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import com.belvarex.connected_devices.domain.models.Scope
import com.belvarex.connected_devices.domain.models.ScopeType

private class ProvidersSectionScopeLabel(
  private val activityString: String,
  private val sleepString: String,
  private val weightString: String,
  private val abbottString: String,
  private val unknownString: String
) : (Scope) -> CharSequence {
  override fun invoke(trackedMetric: Scope): CharSequence =
    when (trackedMetric.type) {
      ScopeType.ACTIVITY -> activityString
      ScopeType.SLEEP -> sleepString
      ScopeType.WEIGHT -> weightString
      ScopeType.BLOOD_SUGAR -> abbottString
      ScopeType.UNKNOWN -> unknownString
    }
}
