/*
 * Renders a deprecated primary-style button. Press state from a shared interaction source picks
 * the background colour, and the enabled flag picks the icon tint. The supplied palette is mapped
 * onto Material button colours for WWButton, whose content is an optional leading icon followed by
 * the text.
 */
package com.belvarex.designsystem.button.legacy.primary

import androidx.annotation.DrawableRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.belvarex.designsystem.button.legacy.WWButton
import com.belvarex.designsystem.button.legacy.WWButtonColors
import com.belvarex.designsystem.button.legacy.WWButtonDefaults
import com.belvarex.theme.spacing.legacy.LegacyWWDimens

@OptIn(ExperimentalMaterialApi::class)
@Deprecated("")
@Composable
fun PrimaryButton(
    contentPadding: PaddingValues,
    enabled: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
    text: String,
    colors: WWButtonColors = WWButtonDefaults.primaryButtonColors(),
    @DrawableRes icon: Int? = null
) {
    // Remembered so the same instance survives recomposition. It is handed to WWButton below and
    // also read for the pressed state, so both must use this one object.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState()
    // Only the icon uses this tint. The enabled flag chooses between content and disabledContent,
    // so a disabled button gets the disabled colour on its icon.
    val iconColor by rememberUpdatedState(
        if (enabled) colors.content else colors.disabledContent
    )
    // Re-evaluated whenever isPressed changes, so the background passed below follows press state;
    // for example, while pressed it is colors.backgroundColor(true).
    val backgroundColor by rememberUpdatedState(colors.backgroundColor(isPressed.value))

    // The ripple colour always comes from the default primary palette's content colour, even when
    // a custom colors argument is passed.
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(color = WWButtonDefaults.primaryButtonColors().content)
    ) {
        // Only the background varies with press state; the content and disabled colours are taken
        // directly from colors.
        WWButton(
            contentPadding = contentPadding,
            enabled = enabled,
            onClick = onClick,
            modifier = modifier,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = backgroundColor,
                contentColor = colors.content,
                disabledBackgroundColor = colors.disabledBackground,
                disabledContentColor = colors.disabledContent
            ),
            interactionSource = interactionSource
        ) {
            // An icon is drawn only when a drawable id is given. It sits before the text with end
            // padding and is vertically centred.
            icon?.let {
                // With no content description, the text label alone carries the button's meaning
                // for accessibility.
                Icon(
                    modifier = Modifier
                        .padding(end = LegacyWWDimens.Button.iconPadding)
                        .size(LegacyWWDimens.Button.iconSize)
                        .align(Alignment.CenterVertically)
                        .testTag("buttonIcon"),
                    tint = iconColor,
                    painter = painterResource(it),
                    contentDescription = null
                )
            }
            // Always rendered, with or without an icon.
            Text(
                text = text,
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }
    }
}
