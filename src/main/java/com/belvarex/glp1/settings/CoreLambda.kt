/*
 * Composable body for the core variant of Glp1SettingConfirmationScreen. On each pass that is not
 * skipped, it reads the headline, the support text, four row titles and descriptions and the
 * switch button label through `$InternalALPlugin`.getStringCompose. It pairs the rows with
 * design-system icons and hands everything, with the caller's modifier and onResult, to
 * Glp1SettingConfirmationScreen. GlpLambda follows the same path with its own strings and icons.
 */
package com.belvarex.glp1.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.glp1.R

/**
 * Only carries the caller's modifier and result callback; onResult is never invoked here and is
 * passed on unchanged to Glp1SettingConfirmationScreen.
 */
internal class CoreLambda(
    private val modifier: Modifier,
    private val onResult: (Boolean) -> Unit
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, i: Int) {
    // Nothing changed since the last composition: skip this group
    if ((i and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // The trace label names the Core composable of Glp1SettingConfirmationScreen, so this body
      // can be told apart from GlpLambda's in a recorded trace.
      if (isTraceInProgress()) {
        traceEventStart(1754441729, i, -1,
          "com.belvarex.glp1.settings.Glp1SettingConfirmationScreen.Core.<anonymous> (Glp1SettingConfirmationScreen.kt:90)")
      }
      // The first argument is the lambda returned by `getLambda_1$_glp1`, where GlpLambda passes
      // `getLambda_2$_glp1`. The content list is rebuilt on every pass, with the points, trophy,
      // bookmark and arrowSwitch icons matched in that order to the content1 through content4
      // strings.
      Glp1SettingConfirmationScreen(
        `ComposableSingletons$Glp1SettingConfirmationScreenKt`.INSTANCE.`getLambda_1$_glp1`(),
        headline = `$InternalALPlugin`.getStringCompose(R.string.glp1_health_settings_confirmation_core_title,
          composer, 0),
        supportText =
        `$InternalALPlugin`.getStringCompose(R.string.glp1_health_settings_confirmation_core_description, composer, 0),
        content = listOf(
          Glp1SettingConfirmationScreen.Content(
            icon = WWIcon.Tintable.points.iconRes,
            title =
            `$InternalALPlugin`.getStringCompose(R.string.glp1_health_settings_confirmation_core_content1_title,
              composer, 0),
            description =
            `$InternalALPlugin`.getStringCompose(R.string.glp1_health_settings_confirmation_core_content1_description,
              composer, 0)
          ),
          Glp1SettingConfirmationScreen.Content(
            icon = WWIcon.Tintable.trophy.iconRes,
            title =
            `$InternalALPlugin`.getStringCompose(R.string.glp1_health_settings_confirmation_core_content2_title,
              composer, 0),
            description =
            `$InternalALPlugin`.getStringCompose(R.string.glp1_health_settings_confirmation_core_content2_description,
              composer, 0)
          ),
          Glp1SettingConfirmationScreen.Content(
            icon = WWIcon.Tintable.bookmark.iconRes,
            title =
            `$InternalALPlugin`.getStringCompose(R.string.glp1_health_settings_confirmation_core_content3_title,
              composer, 0),
            description =
            `$InternalALPlugin`.getStringCompose(R.string.glp1_health_settings_confirmation_core_content3_description,
              composer, 0)
          ),
          Glp1SettingConfirmationScreen.Content(
            icon = WWIcon.Tintable.arrowSwitch.iconRes,
            title =
            `$InternalALPlugin`.getStringCompose(R.string.glp1_health_settings_confirmation_core_content4_title,
              composer, 0),
            description =
            `$InternalALPlugin`.getStringCompose(R.string.glp1_health_settings_confirmation_core_content4_description,
              composer, 0)
          )
        ),
        switchButtonText =
        `$InternalALPlugin`.getStringCompose(R.string.glp1_health_settings_confirmation_core_cta, composer, 0),
        modifier = modifier,
        onResult = onResult
      )
      // Closes the trace section only when tracing is in progress, mirroring the start above.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
