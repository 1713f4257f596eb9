/*
 * Click handler for closing the confirmation screen: it tracks glpSettingConfirmationCloseAction
 * with the stored screen data, then calls onResult with false, the same result NotReadyClickLambda
 * reports.
 */
package com.belvarex.glp1.settings

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenData
import com.belvarex.glp1.Glp1Analytics

internal class CloseClickLambda(
  private val analytics: Analytics,
  private val analyticsScreenData: ScreenData.Immutable,
  private val onResult: (Boolean) -> Unit
) : Function0<Unit> {
  override fun invoke() {
    analytics.track(
      event = Glp1Analytics.glpSettingConfirmationCloseAction,
      screenData = analyticsScreenData
    )
    onResult.invoke(false)
  }
}
