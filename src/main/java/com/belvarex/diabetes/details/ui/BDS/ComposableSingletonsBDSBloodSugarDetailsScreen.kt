/*
 * Supplies fixed composable bodies for items in a lazy list on the blood sugar details screen: a
 * bold "all recorded data" heading, an 8 dp gap, the glucose log header, and a small grey
 * disclaimer title. Each body is stored as a val on one object, so it is built once and the same
 * instance can be reused.
 */
package com.belvarex.diabetes.details.ui.BDS

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.typography.WWText
import com.belvarex.designsystem.typography.legacy.BodyText4
import com.belvarex.diabetes.R
import com.belvarex.diabetes.theme.DiabetesTheme
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.typography.WWTextStyle

object ComposableSingletonsBDSBloodSugarDetailsScreen {
  /**
   * The padding is applied in two steps: first 32 dp on top and 16 dp below, then 16 dp on each
   * side, which puts a wider gap above the heading than below it.
   */
  internal val lambda1: @Composable LazyItemScope.() -> Unit = {
    BodyText4(
        text = `$InternalALPlugin`.getStringCompose(R.string.all_recorded_data), modifier =
            Modifier.padding(top = 32.dp, bottom = 16.dp).padding(horizontal = 16.dp),
        color = DiabetesTheme.colors.textColor, fontWeight = FontWeight.Bold)
  }

  /**
   * The spacer sets only a height, so it has no width and only adds vertical space between
   * neighbouring items.
   */
  internal val lambda2: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(8.dp))
  }

  internal val lambda3: @Composable LazyItemScope.() -> Unit = { BDSGlucoseLogHeader() }

  /**
   * Strings go through the Sydalio plugin rather than plain resources, so the shown text can be
   * replaced at runtime.
   */
  internal val lambda4: @Composable LazyItemScope.() -> Unit = {
    WWText(text =
        `$InternalALPlugin`.getStringCompose(R.string.bds_disclaimer_glucose_title), modifier =
        Modifier.padding(horizontal = Spacing16.dimen, vertical = Spacing24.dimen), color =
        WWTheme.systemTokens.textGrey, style =
        WWTextStyle.bodySmall)
  }
}
