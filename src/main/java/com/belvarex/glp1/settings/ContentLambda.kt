/*
 * Composable body that draws a given list of Glp1SettingConfirmationScreen.Content rows by passing
 * it, with the composer, to Glp1SettingConfirmationScreen.Content, unless the composer lets the
 * group be skipped.
 */
package com.belvarex.glp1.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class ContentLambda(
  private val content: List<Glp1SettingConfirmationScreen.Content>,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Nothing changed since the last composition: skip this group
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // The start and end of the trace are each guarded by isTraceInProgress, and the skip branch
      // records neither.
      if (isTraceInProgress()) {
        traceEventStart(483728566, changed, -1,
          "com.belvarex.glp1.settings.Glp1SettingConfirmationScreen.invoke.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Glp1SettingConfirmationScreen.kt:233)")
      }
      Glp1SettingConfirmationScreen.Content(content, composer, 56)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
