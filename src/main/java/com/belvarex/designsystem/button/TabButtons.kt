/*
 * Renders a row of two to four equal-width tab buttons inside a rounded, bordered surface, tracks
 * which one is selected and reports taps through a callback. TabButtons keeps the selected index
 * in saveable state, picks an edge style from each button's position and passes each item to the
 * private TabButton. TabButton takes its border, fill, icon tint and text colour from
 * TabButtonStyle according to whether it is selected. Dividers of the same border width separate
 * neighbouring buttons.
 */
package com.belvarex.designsystem.button

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.Divider
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.icons.Icon
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationSelectable
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing68
import com.belvarex.theme.typography.WWTextStyle

import kotlinx.collections.immutable.ImmutableList

/**
 * Used for both the outer border and the dividers between buttons, so their thickness matches.
 */
val BORDER_WIDTH = 1.dp
private val TAB_BUTTON_HEIGHT = Spacing68.dimen

/**
 * Tab Button
 *
 * Must contain between 2 and 4 TabButton items
 * No TabButton is selected unless preSelectedIndex is given
 */
@Composable
fun TabButtons(
    buttons: ImmutableList<TabButton>,
    onItemSelected: (index: Int) -> Unit,
    modifier: Modifier = Modifier,
    preSelectedIndex: Int = -1
) {
    // Throws IllegalArgumentException when the list is outside 2..4, for example with one or five
    // buttons.
    require(buttons.size in 2..4)

    // Keyed on preSelectedIndex, so passing a different value resets the selection to it.
    // Otherwise the index survives recomposition and saved-state restore. The default of -1
    // matches no index, so no button is highlighted.
    var selectedIndex by rememberSaveable(preSelectedIndex) { mutableIntStateOf(preSelectedIndex) }

    Surface(
        modifier = modifier
            .height(TAB_BUTTON_HEIGHT)
            .drawRoundedCornerBorder(WWTheme.systemTokens.border, BORDER_WIDTH, Radius.Small),
        shape = WWShape.RoundedCornerShape(Radius.Small).shape
    ) {
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .selectableGroup(),
            verticalAlignment = Alignment.Top
        ) {
            buttons.forEachIndexed { index, button ->
                val borderStyle = when (index) {
                    // Index 0 is tested first. With two buttons, 0 is LEFT and 1 is RIGHT; with
                    // four buttons, 1 and 2 fall to MIDDLE.
                    0 -> BorderStyle.LEFT
                    buttons.size - 1 -> BorderStyle.RIGHT
                    else -> BorderStyle.MIDDLE
                }
                val isSelected = index == selectedIndex
                // The click handler updates selectedIndex before calling onItemSelected, so the
                // highlight moves even if the caller ignores the callback. Tapping the already
                // selected button reports the same index again.
                TabButton(
                    modifier = Modifier
                        .weight(1f),
                    button = button,
                    isSelected = isSelected,
                    borderStyle = borderStyle,
                    onClick = {
                        selectedIndex = index
                        onItemSelected(selectedIndex)
                    },
                )
                // Draws dividers only between buttons, so n buttons get n-1 dividers.
                if (index < buttons.size - 1) {
                    Divider(
                        color = WWTheme.systemTokens.border.colorRef,
                        thickness = BORDER_WIDTH,
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(BORDER_WIDTH)
                    )
                }
            }
        }
    }
}

@Composable
private fun TabButton(
    button: TabButton,
    isSelected: Boolean,
    borderStyle: BorderStyle,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Providing null for the ripple configuration turns off the Material ripple for everything
    // inside the button.
    CompositionLocalProvider(LocalRippleConfiguration provides null) {
        val style = TabButtonStyle
        Column(
            modifier = modifier
                .fillMaxHeight()
                .border(
                    style.borderStroke(isSelected),
                    shape = style.borderShape(borderStyle).shape
                )
                .background(style.fillColor(isSelected))
                .noIndicationSelectable(
                    selected = isSelected,
                    onClick = onClick
                ),
            verticalArrangement = Arrangement.spacedBy(Spacing4.dimen, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is optional. When it is null, only the label is shown, and it stays
            // vertically centred by the spacedBy arrangement.
            button.icon?.let { icon ->
                Icon(
                    modifier = Modifier
                        .size(Spacing24.dimen)
                        .testTag("icon"),
                    icon = icon,
                    contentDescription = button.contentDescription,
                    tint = style.iconTint(isSelected)
                )
            }
            // Label ignores the system font scale
            CompositionLocalProvider(
                LocalDensity provides Density(LocalDensity.current.density, fontScale = 1f)
            ) {
                // With softWrap off, maxLines 1 and Ellipsis, a long label stays on one line and
                // is cut with an ellipsis. The cut happens inside the button's weighted width,
                // after 12dp of horizontal padding.
                Text(
                    text = button.text,
                    modifier = Modifier
                        .padding(horizontal = Spacing12.dimen),
                    style = WWTextStyle.labelMedium.styleRef,
                    color = style.textColor(isSelected),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }
        }
    }
}
