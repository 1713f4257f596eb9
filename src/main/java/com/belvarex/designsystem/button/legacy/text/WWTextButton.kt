/*
 * Draws a single-line text button with an optional trailing icon on top of Material's TextButton.
 * A remembered interaction source reports whether the button is pressed, and that state selects
 * the label and icon colors from WWButtonDefaults.textButtonColors. A ripple configuration colored
 * from the secondary button palette is provided around the button. Padding comes from a
 * WWTextButtonPadding value.
 */
package com.belvarex.designsystem.button.legacy.text

import androidx.annotation.DrawableRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import com.belvarex.designsystem.button.legacy.WWButtonDefaults
import com.belvarex.theme.spacing.legacy.LegacyWWDimens

@Suppress("LongMethod")
@Deprecated(
    message = "Use component from com.belvarex.designsystem.button package",
    replaceWith = ReplaceWith(
        "WWPlainButton(onClick, modifier, enabled, contentPadding, content)",
        imports = ["com.belvarex.designsystem.button"],
    ),
)
@Composable
fun WWTextButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: WWTextButtonPadding = WWTextButtonPadding.Default,
    @DrawableRes icon: Int? = null,
) {
    val wwColors = WWButtonDefaults.textButtonColors()
    // Remembered so the same source survives recomposition; TextButton emits presses into it and
    // collectIsPressedAsState reads them back.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState()

    // Used only as the enabled content color, since the disabled label color is passed separately
    // as disabledContentColor below.
    val contentColor by rememberUpdatedState(wwColors.contentColor(isPressed.value))
    // The icon gets an explicit tint, so its disabled color must be chosen here to match the
    // label's disabledContent.
    val iconColor by rememberUpdatedState(
        if (enabled) wwColors.contentColor(isPressed.value) else wwColors.disabledContent,
    )
    // The ripple takes the secondary button's content color, not a color from the text button
    // palette.
    val rippleConfig = RippleConfiguration(WWButtonDefaults.secondaryButtonColors().content)

    // The ripple setting applies only within this block, so it reaches just this TextButton.
    CompositionLocalProvider(LocalRippleConfiguration provides rippleConfig) {
        TextButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            interactionSource = interactionSource,
            shape = MaterialTheme.shapes.small,
            colors = ButtonDefaults.textButtonColors(
                backgroundColor = wwColors.background,
                contentColor = contentColor,
                disabledContentColor = wwColors.disabledContent,
            ),
            contentPadding = contentPadding.value,
        ) {
            // With softWrap off and maxLines 1, a long label is cut with an ellipsis and stays on
            // one line.
            Text(
                text = text,
                modifier = Modifier.align(Alignment.CenterVertically),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )

            // When icon is null, nothing is drawn after the label; otherwise the icon trails the
            // text.
            icon?.let {
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null, // Icon has no accessibility meaning
                    modifier = Modifier
                        .padding(start = LegacyWWDimens.Button.iconPadding)
                        .size(LegacyWWDimens.Button.iconSize)
                        .align(Alignment.CenterVertically)
                        .testTag("buttonIcon"),
                    tint = iconColor,
                )
            }
        }
    }
}
