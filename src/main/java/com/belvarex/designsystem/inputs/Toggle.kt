/*
 * Renders a Material3 Switch in the design-system colors, inside a scope that turns off the ripple
 * and the minimum touch-target padding. Thumb and track colors come from WWTheme.systemTokens, and
 * both disabled tracks share the unchecked enabled track color.
 */
package com.belvarex.designsystem.inputs

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.belvarex.theme.WWTheme

/**
 * A caller may pass its own interactionSource to observe press and focus. The default is
 * remembered, so it lasts across recompositions of this call.
 */
@Composable
fun Toggle(
    checked: Boolean,
    onCheckedChange: ((checked: Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // With enforcement off, the switch keeps its own size instead of being padded to the minimum
    // interactive size. A null ripple configuration draws no ripple on press.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentEnforcement provides false,
        LocalRippleConfiguration provides null,
    ) {
        // With onCheckedChange null, the Switch does not respond to taps. Any thumbContent, even
        // this empty Box, makes the unchecked thumb draw at the same full size as the checked one.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = modifier,
            thumbContent = {
                Box(modifier = Modifier.size(SwitchDefaults.IconSize))
            },
            enabled = enabled,
            colors = SwitchDefaults.colors(
                // thumb
                checkedThumbColor = WWTheme.systemTokens.inputFillControl.colorRef,
                uncheckedThumbColor = WWTheme.systemTokens.inputFillControl.colorRef,
                disabledCheckedThumbColor = WWTheme.systemTokens.fillDisabledSecondary.colorRef,
                disabledUncheckedThumbColor = WWTheme.systemTokens.fillDisabledSecondary.colorRef,

                // track
                checkedTrackColor = WWTheme.systemTokens.fillBrand.colorRef,
                uncheckedTrackColor = WWTheme.systemTokens.fillNavTabActive.colorRef,
                uncheckedBorderColor = WWTheme.systemTokens.fillNone.colorRef,
                disabledCheckedTrackColor = WWTheme.systemTokens.fillNavTabActive.colorRef,
                disabledUncheckedTrackColor = WWTheme.systemTokens.fillNavTabActive.colorRef,

                // border
                disabledUncheckedBorderColor = WWTheme.systemTokens.fillNone.colorRef,
            ),
            interactionSource = interactionSource,
        )
    }
}
