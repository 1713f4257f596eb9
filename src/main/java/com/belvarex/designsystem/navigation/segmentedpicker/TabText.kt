/*
 * Renders a tab title as one centered, ellipsized line in the current content color, keeping the
 * screen density but dropping the user's font scale.
 */
package com.belvarex.designsystem.navigation.segmentedpicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWTextStyle

@Composable
internal fun TabText(text: String, textStyle: WWTextStyle, modifier: Modifier = Modifier) {
  // The override applies only to this subtree. Because fontScale is fixed at 1, a system font
  // scale of 1.5 still draws a 14sp title at its base 14sp size.
  CompositionLocalProvider(
    LocalDensity provides Density(
      density = LocalDensity.current.density,
      // Ignore the system font scale for the tab title
      fontScale = 1f,
    ),
  ) {
    WWText(
      text = text,
      modifier = modifier,
      color = WWTheme.LocalContentColor.current,
      textStyle = textStyle,
      textAlign = TextAlign.Center,
      maxLines = 1,
      overflow = TextOverflow.Ellipsis,
    )
  }
}
