/*
 * Declares a one-method callback interface that implementers use to react to celebration
 * dismissal.
 */
package com.belvarex.weight.celebrations.ui

interface WeightTrackingCelebrationListener {
  fun onCelebrationDismissed()
}
