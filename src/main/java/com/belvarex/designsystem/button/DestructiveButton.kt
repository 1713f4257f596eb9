package com.belvarex.designsystem.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme

/**
 * Destructive button for signaling to the user that a destructive action
 * will occur if this button's click listener is invoked.
 *
 * @param onClick The non-null click listener registered to this button.
 * @param text The non-null text for this button.
 * @param size The button size to use.
 * @param modifier The optional Modifier to be applied to this button.
 * @param enabled Optional boolean indicating if the button is enabled or disabled.
 */
@Composable
public fun DestructiveButton(
  onClick: () -> Unit,
  text: String,
  size: ButtonSize,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
) {
  // Only the default and pressed container colors, the default content color and the disabled pair
  // are set here; the pressed content color is left to ButtonDefaults.colors. The label stays on a
  // single line and ends in an ellipsis when it runs past the button's width.
  // Modifier.align(CenterVertically) needs a Row scope, so Button must call content from within
  // one.
  Button(
    buttonSize = size,
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    shape = WWTheme.shapes.full,
    colors =
      ButtonDefaults.colors(
        backgroundColor = WWTheme.systemTokens.fillDestructive,
        pressedBackgroundColor = WWTheme.systemTokens.fillDestructiveActive,
        contentColor = WWTheme.systemTokens.textLight,
        disabledBackgroundColor = WWTheme.systemTokens.fillDisabledSecondary,
        disabledContentColor = WWTheme.systemTokens.textDisabled,
      ),
    content = {
      WWText(
        text = text,
        modifier = Modifier.align(Alignment.CenterVertically),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
      )
    },
  )
}
