/*
 * Renders the trailing part of a compound text field in a row, always in this order: suffix text,
 * then a clear icon, then a suffix toggle. The suffix is a single sealed value, so at most one of
 * text or toggle shows, and a null suffix leaves only the clear icon. The clear icon expands and
 * fades in over 400 ms and shrinks and fades out over 150 ms, using the specs at the end of the
 * file. Each element has horizontalSpace start padding to separate it from what comes before.
 */
@file:JvmName("CompoundTextFieldSuffixKt")

package com.belvarex.designsystem.inputs.text

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntSize

import com.belvarex.designsystem.inputs.Toggle
import com.belvarex.designsystem.motion.Motion
import com.belvarex.designsystem.typography.WWText

@Composable
internal fun RowScope.CompoundTextFieldSuffix(
    suffix: CompoundTextFieldSuffix?,
    showClearIcon: Boolean,
    enabled: Boolean,
    onTextCleared: () -> Unit,
) {
    val textColor = LocalTextFieldColors.current.content(enabled)
    if (suffix is CompoundTextFieldSuffix.Text) {
        WWText(
            text = suffix.value,
            modifier = Modifier.padding(start = UnderlinedTextFieldDefaults.horizontalSpace.dimen),
            color = textColor,
        )
    }
    // AnimatedVisibility keeps the icon laid out while it exits, so the row's width changes
    // smoothly instead of jumping.
    AnimatedVisibility(
        visible = showClearIcon,
        enter = expandHorizontally(entranceExpandAnimation) + fadeIn(entranceFadeAnimation),
        exit = shrinkHorizontally(exitShrinkAnimation) + fadeOut(exitFadeAnimation),
    ) {
        ClearIcon(
            enabled = enabled,
            modifier = Modifier.padding(start = UnderlinedTextFieldDefaults.horizontalSpace.dimen),
            onTextCleared = onTextCleared,
        )
    }
    if (suffix is CompoundTextFieldSuffix.Toggle) {
        Toggle(
            checked = suffix.checked,
            onCheckedChange = suffix.onCheckedChange,
            enabled = enabled,
            modifier = Modifier
                .padding(start = UnderlinedTextFieldDefaults.horizontalSpace.dimen)
                .semantics {
                    // Gives the toggle its spoken label from the suffix, since the toggle itself
                    // is given no text.
                    contentDescription = suffix.contentDescription
                },
        )
    }
}

/**
 * The IntSize specs drive the width animations and the Float specs drive the alpha fades.
 */
private val entranceExpandAnimation = Motion.productiveAnimation<IntSize>(
    productiveEasing = Motion.Productive.ENTRANCE,
    durationMillis = 400,
)
private val entranceFadeAnimation = Motion.productiveAnimation<Float>(
    productiveEasing = Motion.Productive.ENTRANCE,
    durationMillis = 400,
)
/**
 * Exit lasts 150 ms against 400 ms for entrance, so the icon leaves faster than it arrives.
 */
private val exitShrinkAnimation = Motion.productiveAnimation<IntSize>(
    productiveEasing = Motion.Productive.EXIT,
    durationMillis = 150,
)
private val exitFadeAnimation = Motion.productiveAnimation<Float>(
    productiveEasing = Motion.Productive.EXIT,
    durationMillis = 150,
)
