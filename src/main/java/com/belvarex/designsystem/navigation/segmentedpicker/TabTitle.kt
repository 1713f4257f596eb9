/*
 * Draws one selectable tab title whose content color animates between a selected and an unselected
 * NamedColor. TabTitle wraps its text in TabTransition, which runs a transition keyed on
 * isSelected and provides the animated color to everything inside it. The text lambda gets no
 * color parameter, so it has to read its tint from the content or icon color composition locals.
 */
package com.belvarex.designsystem.navigation.segmentedpicker

import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics

import com.belvarex.designsystem.navigation.segmentedpicker.indicators.tabAnimation
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.colors.namedcolor.animateNamedColor
import com.belvarex.theme.noIndicationSelectable

@Composable
fun TabTitle(
    isSelected: Boolean,
    selectedContentColor: NamedColor,
    unselectedContentColor: NamedColor,
    onClick: () -> Unit,
    text: @Composable () -> Unit
) {

    TabTransition(selectedContentColor, unselectedContentColor, isSelected) {
        // Merging descendant semantics lets accessibility services treat the whole title as one
        // node with the Tab role and its selected state. The interaction source is remembered, so
        // it keeps the same instance across recompositions.
        val modifier = Modifier.semantics(mergeDescendants = true) {}
            .noIndicationSelectable(
                selected = isSelected,
                interactionSource = remember { MutableInteractionSource() },
                onClick = onClick,
                enabled = true,
                role = Role.Tab,
            )
            .fillMaxWidth()

        // The column takes the full width and centers the text both ways, so the selectable area
        // covers the whole tab slot.
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            text()
        }
    }
}


@Composable
private fun TabTransition(
    activeColor: NamedColor,
    inactiveColor: NamedColor,
    selected: Boolean,
    content: @Composable () -> Unit
) {
    // The transition target is selected itself, so a change in isSelected starts the tint
    // animation.
    val transition = updateTransition(selected, label = "tabLabel")
    // Content and icon tint animate between the active and inactive colors on selection changes
    val tabTintColor by transition.animateNamedColor(
        label = "tabLabelColor",
        transitionSpec = { tabAnimation() },
    ) { isActive ->
        if (isActive) activeColor else inactiveColor
    }
    // Both locals get the same animated value, so text and icons inside content share one tint on
    // every frame.
    CompositionLocalProvider(
        WWTheme.LocalContentColor provides tabTintColor,
        WWTheme.LocalIconColor provides tabTintColor
    ) {
        content()
    }
}
