/*
 * Turns a TabPosition into a modifier that animates an indicator's horizontal offset and width
 * toward that tab, so the indicator glides when the selection changes. Both values use the same
 * tween, so position and size stay in step.
 */
package com.belvarex.designsystem.navigation.segmentedpicker.indicators

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.IntOffset
import com.belvarex.designsystem.navigation.segmentedpicker.rows.TabPosition

fun <T> tabAnimation(): TweenSpec<T> = tween(400, 0, CubicBezierEasing(0.2f, 0f, 0.2f, 1f))
fun Modifier.tabIndicatorOffset(currentTabPosition: TabPosition): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "tabIndicatorOffset"
        value = currentTabPosition
    }
) {
    // animateDpAsState animates from its current value to any new target, so a selection change
    // mid-animation is picked up smoothly.
    val currentTabWidth by animateDpAsState(
        targetValue = currentTabPosition.width,
        animationSpec = tabAnimation(),
        label = "currentTabWidth"
    )
    val indicatorOffset by animateDpAsState(
        targetValue = currentTabPosition.left,
        animationSpec = tabAnimation(),
        label = "indicatorOffset"
    )
    // Filling the parent width and then wrapping at bottom-start measures the offset from the
    // row's left edge; for example, left 96.dp and width 80.dp span 96 to 176 dp.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset { IntOffset(indicatorOffset.roundToPx(), 0) }
        .width(currentTabWidth)
}
