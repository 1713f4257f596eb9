/*
 * Renders a full-width placeholder for empty or failed search results: an icon, a header-sized
 * message and an optional retry button, all centred. Spacing comes from theme tokens, and spacedBy
 * puts a fixed gap between each child.
 */
package com.belvarex.community.connect.search.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvarex.community.R
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing56
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * Empty and error states differ only by the text and icon that callers pass. Supplying onRetry
 * turns the screen into a retryable error.
 */
@Composable
fun SearchEmptyErrorScreen(
  text: String,
  icon: WWIcon.Tintable,
  onRetry: (() -> Unit)? = null,
) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = Spacing56.dimen),
    verticalArrangement = Arrangement.spacedBy(Spacing8.dimen),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The bottom padding sits inside the 72 dp size, so the drawn icon is smaller than 72 dp. The
    // null contentDescription leaves the message text for accessibility services to read.
    Icon(
      icon = icon,
      contentDescription = null,
      modifier = Modifier
        .size(72.dp)
        .padding(bottom = Spacing12.dimen),
      tint = WWTheme.systemTokens.iconGreyInverse,
    )
    WWText(
      text = text,
      textStyle = WWTextStyle.headerSmall,
    )
    // The retry button is only shown when a retry action is provided
    if (onRetry != null) {
      TextButton(
        onClick = onRetry,
        text = stringResource(R.string.tap_to_retry),
        size = ButtonSize.LARGE,
      )
    }
  }
}
