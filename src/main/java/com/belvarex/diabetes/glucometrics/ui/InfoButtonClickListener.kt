/*
 * Combines the caller's info-button callback with an analytics event: the callback runs first,
 * then "cgm_glucose_info_tap" is tracked.
 */
package com.belvarex.diabetes.glucometrics.ui

import com.belvarex.diabetes.analytics.DiabetesAnalytics.DiabetesDetailsAnalytics

internal class InfoButtonClickListener(
  private val infoButtonClick: () -> Unit,
  private val glucometricsAnalytics: DiabetesDetailsAnalytics
) : () -> Unit {
  override fun invoke() {
    infoButtonClick()
    glucometricsAnalytics.trackDSAction("cgm_glucose_info_tap")
  }
}
