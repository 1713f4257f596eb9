/*
 * Click handler for the not-ready choice: it tracks glpSettingConfirmationNotReadyClickAction with
 * the stored screen data, then calls onResult with false, the same outcome as closing the screen.
 */
package com.belvarex.glp1.settings

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenData
import com.belvarex.glp1.Glp1Analytics

internal class NotReadyClickLambda(
  private val analytics: Analytics,
  private val analyticsScreenData: ScreenData.Immutable,
  private val onResult: (Boolean) -> Unit
) : Function0<Unit> {
  override fun invoke() {
    analytics.track(
      event = Glp1Analytics.glpSettingConfirmationNotReadyClickAction,
      screenData = analyticsScreenData
    )
    onResult.invoke(false)
  }
}
