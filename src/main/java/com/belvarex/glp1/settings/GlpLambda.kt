/*
 * Composable body for the Glp variant of the same confirmation screen. When the changed mask and
 * the composer do not allow skipping, it builds the glp headline, the support text, four rows and
 * the switch button label through `$InternalALPlugin`.getStringCompose. It passes them, with the
 * captured modifier and onResult, to Glp1SettingConfirmationScreen. It differs from CoreLambda
 * only in its strings, its icons and its leading lambda, so the two bodies stay parallel.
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
 * The modifier and onResult are stored once per instance and reused on every recomposition;
 * onResult is not called here, only forwarded to Glp1SettingConfirmationScreen.
 */
internal class GlpLambda(
    private val modifier: Modifier,
    private val onResult: (Boolean) -> Unit
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, i: Int) {
    // Nothing changed since the last composition: skip this group
    if ((i and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // The trace label refers to the Glp composable, which sets this body apart from CoreLambda's
      // in a recorded trace.
      if (isTraceInProgress()) {
        traceEventStart(1535819507, i, -1,
            "com.belvarex.glp1.settings.Glp1SettingConfirmationScreen.Glp.<anonymous> (Glp1SettingConfirmationScreen.kt:137)")
      }
      // Passes `getLambda_2$_glp1` as the first argument. The rows pair the targetGoal,
      // documentFoodList, bookmark and arrowSwitch icons with the content1 through content4
      // strings in that order, and the last two icons match CoreLambda's. The Content arguments
      // are named, so giving title and description before icon builds the same kind of row as
      // CoreLambda's icon-first form.
      Glp1SettingConfirmationScreen(
          `ComposableSingletons$Glp1SettingConfirmationScreenKt`.INSTANCE.`getLambda_2$_glp1`(),
          headline =
              `$InternalALPlugin`.getStringCompose(R.string.glp1_health_settings_confirmation_glp_title, composer, 0),
          supportText =
              `$InternalALPlugin`.getStringCompose(R.string.glp1_health_settings_confirmation_glp_description, composer, 0),
          content =
              listOf(
                  Glp1SettingConfirmationScreen.Content(
                      title =
                          `$InternalALPlugin`.getStringCompose(
                              R.string.glp1_health_settings_confirmation_glp_content1_title,
                              composer,
                              0),
                      description =
                          `$InternalALPlugin`.getStringCompose(
                              R.string.glp1_health_settings_confirmation_glp_content1_description,
                              composer,
                              0),
                      icon = WWIcon.Tintable.targetGoal.iconRes),
                  Glp1SettingConfirmationScreen.Content(
                      title =
                          `$InternalALPlugin`.getStringCompose(
                              R.string.glp1_health_settings_confirmation_glp_content2_title,
                              composer,
                              0),
                      description =
                          `$InternalALPlugin`.getStringCompose(
                              R.string.glp1_health_settings_confirmation_glp_content2_description,
                              composer,
                              0),
                      icon = WWIcon.Tintable.documentFoodList.iconRes),
                  Glp1SettingConfirmationScreen.Content(
                      title =
                          `$InternalALPlugin`.getStringCompose(
                              R.string.glp1_health_settings_confirmation_glp_content3_title,
                              composer,
                              0),
                      description =
                          `$InternalALPlugin`.getStringCompose(
                              R.string.glp1_health_settings_confirmation_glp_content3_description,
                              composer,
                              0),
                      icon = WWIcon.Tintable.bookmark.iconRes),
                  Glp1SettingConfirmationScreen.Content(
                      title =
                          `$InternalALPlugin`.getStringCompose(
                              R.string.glp1_health_settings_confirmation_glp_content4_title,
                              composer,
                              0),
                      description =
                          `$InternalALPlugin`.getStringCompose(
                              R.string.glp1_health_settings_confirmation_glp_content4_description,
                              composer,
                              0),
                      icon = WWIcon.Tintable.arrowSwitch.iconRes)),
          switchButtonText =
              `$InternalALPlugin`.getStringCompose(R.string.glp1_health_settings_confirmation_glp_cta, composer, 0),
          modifier = modifier,
          onResult = onResult)
      // Ends the trace section only when one is in progress; the skip branch above neither starts
      // nor ends one.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
