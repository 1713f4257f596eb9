/*
 * Renders a selectable tab title whose text color and font weight animate when the selection
 * changes. TabTitle makes the caller's text a selectable Column with the Tab role and a bounce
 * effect, and wraps it in TabTransition. TabTransition animates the color through a Compose
 * transition and the weight through animateFontWeightAsState. It passes both down only as
 * composition locals, so the text must read LocalContentColor, LocalContentAlpha and
 * LocalTextStyle to show them.
 */
package com.belvarex.designsystem.tabs.design2023

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.lerp
import com.belvarex.theme.noIndicationSelectable

@Composable
internal fun TabTitle(
    isSelected: Boolean,
    selectedContentColor: Color,
    unselectedContentColor: Color,
    onClick: () -> Unit,
    text: @Composable () -> Unit
) {
    TabTransition(
        activeColor = selectedContentColor,
        inactiveColor = unselectedContentColor,
        selected = isSelected,
    ) {
        Column(
            modifier = Modifier
                .semantics(mergeDescendants = true) { }
                .noIndicationSelectable(
                    selected = isSelected,
                    interactionSource = remember { MutableInteractionSource() },
                    role = Role.Tab,
                    onClick = onClick,
                    enabled = true
                )
                .bounceClick(isSelected)
                .wrapContentWidth(Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) { text() }
    }
}

@Composable
private fun TabTransition(
    activeColor: Color,
    inactiveColor: Color,
    selected: Boolean,
    content: @Composable () -> Unit
) {
    val transition = updateTransition(selected, label = "tabLabel")
    val color by transition.animateColor(
        transitionSpec = {
            if (false isTransitioningTo true) {
                tween(
                    durationMillis = 150,
                    delayMillis = 100,
                    easing = LinearEasing
                )
            } else {
                tween(
                    durationMillis = 100,
                    easing = LinearEasing
                )
            }
        }, label = "tabLabelColor"
    ) { isSelected ->
        if (isSelected) activeColor else inactiveColor
    }
    // The weight change takes 100 ms with no delay, so when a tab is selected its weight has
    // already settled before its color starts to change.
    val fontWeight = animateFontWeightAsState(
        targetValue = if (selected) FontWeight.Medium else FontWeight.Normal,
        animationSpec = tween(100, 0, FastOutSlowInEasing),
    )
    // The animated color is split into an opaque color plus LocalContentAlpha, so consumers that
    // apply content alpha still see the animated alpha.
    CompositionLocalProvider(
        LocalContentColor provides color.copy(alpha = 1f),
        LocalContentAlpha provides color.alpha,
        LocalTextStyle provides LocalTextStyle.current.copy(fontWeight = fontWeight.value),
    ) {
        content()
    }
}

// Interpolates between the previous and the new font weight whenever the target changes.
@Composable
private fun animateFontWeightAsState(
    targetValue: FontWeight,
    animationSpec: AnimationSpec<Float>,
    finishedListener: ((FontWeight) -> Unit)? = null,
): State<FontWeight> {
    // Progress runs from 0 to 1 between previousFontWeight and nextFontWeight.
    val animation = remember { Animatable(0f) }
    // Both weights start at the target, so the first composition shows the target weight with no
    // animation.
    var previousFontWeight by remember { mutableStateOf(targetValue) }
    var nextFontWeight by remember { mutableStateOf(targetValue) }
    val fontWeightState = remember {
        derivedStateOf {
            lerp(
                previousFontWeight,
                nextFontWeight,
                animation.value
            )
        }
    }

    // A change of target or spec cancels the running effect and launches a new one.
    LaunchedEffect(targetValue, animationSpec) {
        // Starting from the current interpolated weight avoids a jump when the target changes
        // mid-animation. For example, if Normal (400) to Medium (500) is interrupted at 0.5, the
        // new animation runs from 450 back to 400.
        previousFontWeight = fontWeightState.value
        nextFontWeight = targetValue
        animation.snapTo(0f)
        animation.animateTo(1f, animationSpec)
        // Reached only when animateTo completes, so an animation that is cancelled by a new target
        // does not call the listener.
        finishedListener?.invoke(fontWeightState.value)
    }

    return fontWeightState
}
