/*
 * Composes the screen title followed by a tappable info icon, both tinted with the theme's
 * fabContent colour. Tapping the icon goes through InfoButtonClickListener, which runs the
 * supplied callback and then records an analytics action.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.legacy.H1Text
import com.belvarex.diabetes.R
import com.belvarex.diabetes.analytics.DiabetesAnalytics.DiabetesDetailsAnalytics
import com.belvarex.diabetes.theme.DiabetesTheme

internal class InfoButtonIcon(
  private val infoButtonClick: () -> Unit,
  private val glucometricsAnalytics: DiabetesDetailsAnalytics
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // The title and the icon are emitted as siblings with no layout container of their own, so the
    // caller's scope decides how they are arranged.
    H1Text(
      stringResource(R.string.glucometrics_title),
      color = DiabetesTheme.colors.fabContent
    )
    // A new InfoButtonClickListener is built on each recomposition, because it is created inline
    // and not remembered.
    Icon(
      modifier = Modifier
        .padding(horizontal = 8.dp)
        .clickable(onClick = InfoButtonClickListener(infoButtonClick, glucometricsAnalytics))
        .testTag("info_button"),
      imageVector = Icons.Default.Info,
      contentDescription = "",
      tint = DiabetesTheme.colors.fabContent
    )
  }
}
