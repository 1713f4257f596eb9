/*
 * Draws a design-system radio button as a row that owns the click, selection state and
 * accessibility semantics, with an optional text label. Inside the row, the Material3 RadioButton
 * only paints the circle, and it shares the row's interaction source. When the button is both
 * disabled and unselected, a filled disc is drawn over it in a disabled fill colour. Colours come
 * from WWTheme system tokens, so the selected, unselected and disabled looks all follow the theme.
 */
package com.belvarex.designsystem.selections.radioButton

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationSelectable
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * Accessibility
 * - Make sure to add accessibility labels for readers who cannot see the element by passing in [contentDescription]
 */
@Composable
public fun RadioButton(
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    label: String? = null,
    contentDescription: String? = null,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Both disabled states map to the same token, so a disabled button looks the same whether or
    // not it is selected; only the extra disc at FillCircleBg tells them apart.
    val colors = RadioButtonDefaults.colors(
        selectedColor = WWTheme.systemTokens.iconBlueCornInverse.colorRef,
        unselectedColor = WWTheme.systemTokens.iconGreyInverse.colorRef,
        disabledSelectedColor = WWTheme.systemTokens.fillDisabledSecondary.colorRef,
        disabledUnselectedColor = WWTheme.systemTokens.fillDisabledSecondary.colorRef,
    )

    val labelColor =
        if (enabled) WWTheme.systemTokens.textDarkInverse else WWTheme.systemTokens.textDisabled

    // mergeDescendants makes the circle and label one accessibility node. A null
    // contentDescription becomes an empty string, so the node is then described only by its merged
    // label text.
    Row(
        modifier = modifier.then(
            Modifier
                .semantics(mergeDescendants = true) { this.contentDescription = contentDescription.orEmpty() }
                .animateContentSize(tween(durationMillis = 300, easing = EaseOut))
                .selectableGroup()
                .noIndicationSelectable(
                    selected = selected,
                    interactionSource = interactionSource,
                    enabled = enabled,
                    role = Role.RadioButton,
                    onClick = onClick,
                )
                .testTag("Radio Button")
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .padding(1.dp)
                .size(RADIO_BUTTON_SIZE),
            contentAlignment = Alignment.TopStart
        ) {
            // Passing onClick = null leaves this inner button without its own click handling, so
            // taps are handled only by the row's noIndicationSelectable with Role.RadioButton.
            RadioButton(
                selected = selected,
                onClick = null,
                modifier = Modifier.fillMaxSize(),
                enabled = enabled,
                colors = colors,
                interactionSource = interactionSource,
            )
            // Composed after the RadioButton inside the Box, so the disc paints on top of the
            // unselected ring.
            if (!selected && !enabled) {
                FillCircleBg()
            }
        }

        // With no label the row holds only the 22dp circle, and the Box's 1dp padding still
        // applies.
        label?.let {
            WWText(
                modifier = Modifier.padding(start = Spacing8.dimen),
                text = it,
                color = labelColor,
                style = WWTextStyle.labelLarge,
            )
        }
    }
}

@Composable
private fun FillCircleBg() {
    // With strokeSize 0 the radius is exactly RADIO_BUTTON_SIZE.value, the raw number 22. It is
    // used as pixels, so on a density-2 screen the 44px canvas gets a 22px radius and is filled
    // edge to edge.
    val strokeSize = 0
    val disabledBgFillColor = WWTheme.systemTokens.fillDisabled.colorRef
    Canvas(modifier = Modifier.fillMaxSize()) {
        drawCircle(color = disabledBgFillColor,
            radius = RADIO_BUTTON_SIZE.value - strokeSize,
            center = Offset(
                x = this.size.width / 2,
                y = this.size.height / 2
            )
        )
    }
}

/**
 * Sets both the Box that holds the circle and the radius of the disabled disc.
 */
private val RADIO_BUTTON_SIZE = 22.dp
