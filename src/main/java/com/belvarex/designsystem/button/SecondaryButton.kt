package com.belvarex.designsystem.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor

/**
 * Secondary button: a transparent, fully rounded button with a border, drawn without ripple.
 *
 * @param onClick Called when the button is tapped
 * @param text Text displayed in the button
 * @param size Size of the button; also determines the icon size
 * @param theme Color theme of the button
 * @param enabled Controls the enabled state of the button. When false, this button will not be
 * clickable and uses the disabled colors
 * @param icon the optional button icon
 * @param state state of the button content, passed on to the button content
 */
@Composable
fun SecondaryButton(
  onClick: () -> Unit,
  text: String,
  size: ButtonSize,
  modifier: Modifier = Modifier,
  theme: SecondaryButtonTheme = SecondaryButtonTheme.LIGHT,
  enabled: Boolean = true,
  icon: ButtonIcon? = null,
  state: ButtonState = ButtonState.NORMAL
) {
  // The icon size follows the button size, so both scale together.
  val iconSize = ButtonDefaults.iconSize(size)
  // These colors depend on enabled, so enabled state drives the border, content and spinner
  // colors.
  val colors = SecondaryButtonDefaults.colors(theme, enabled = enabled)
  // Providing null turns off the ripple for everything inside, so press feedback comes only from
  // pressedBackground.
  CompositionLocalProvider(LocalRippleConfiguration provides null) {
    // Background stays transparent in both states; the border and content colors carry the theme,
    // while disabled text and icon use the system disabled tokens.
    Button(
      onClick = onClick,
      enabled = enabled,
      shape = WWTheme.shapes.full,
      modifier = modifier,
      colors =
        ButtonDefaults.colors(
          backgroundColor = NamedColor.Transparent,
          pressedBackgroundColor = colors.pressedBackground,
          contentColor = colors.contentColor,
          iconColor = colors.iconColor,
          disabledBackgroundColor = NamedColor.Transparent,
          disabledContentColor = WWTheme.systemTokens.textDisabled,
          disabledIconColor = WWTheme.systemTokens.iconDisabled,
        ),
      border = BorderStroke(1.5.dp, colors.borderColor.colorRef),
      buttonSize = size,
    ) {
      // The spinner gradient comes from the theme colors, so a loading state matches the light or
      // dark variant.
      ButtonContent(text, size, iconSize, colors.loadingSpinnerGradient, icon, state)
    }
  }
}
