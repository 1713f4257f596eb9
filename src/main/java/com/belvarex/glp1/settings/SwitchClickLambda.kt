/*
 * Click handler for the switch button that reports true to onResult after tracking a click event
 * chosen by the stored screen name.
 */
package com.belvarex.glp1.settings

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenData
import com.belvarex.glp1.Glp1Analytics

internal class SwitchClickLambda(
    private val analyticsScreenData: ScreenData.Immutable,
    private val analytics: Analytics,
    private val onResult: (Boolean) -> Unit
) : Function0<Unit> {
  override fun invoke() {
    // Any screen name other than SWITCH_GLP or SWITCH_POINTS yields null, so no event is tracked,
    // yet onResult(true) still runs.
    val currentEvent =
        when (analyticsScreenData.name) {
          Glp1Analytics.Screen.SWITCH_GLP.screenName -> Glp1Analytics.glpSettingConfirmationSwitchGlpClickAction
          Glp1Analytics.Screen.SWITCH_POINTS.screenName -> Glp1Analytics.glpSettingConfirmationSwitchPointsClickAction
          else -> null
        }
    currentEvent?.let {
      analytics.track(event = it, screenData = analyticsScreenData)
    }
    onResult(true)
  }
}
