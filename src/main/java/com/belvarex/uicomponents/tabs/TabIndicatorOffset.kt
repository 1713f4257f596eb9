/*
 * Makes an element slide and resize toward the given tab: its left offset and width each animate
 * to the TabPosition values over 250 ms with FastOutSlowIn easing. The element first spans the
 * parent's width, then is wrapped to its own size at the bottom start. Finally it is shifted right
 * by the animated left and given the animated width.
 */
package com.belvarex.uicomponents.tabs

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo

@Deprecated("")
fun Modifier.tabIndicatorOffset(currentTabPosition: TabPosition): Modifier = composed(inspectorInfo = debugInspectorInfo {
  // Recorded only while debug inspector info is enabled, for layout tooling.
  name = "tabIndicatorOffset"
  value = currentTabPosition
},
  factory = {
  val currentTabWidth by animateDpAsState(
    targetValue = currentTabPosition.width,
    animationSpec = tween(durationMillis = 250,
      easing = FastOutSlowInEasing))
  val indicatorOffset by animateDpAsState(
    targetValue = currentTabPosition.left,
    animationSpec = tween(durationMillis = 250,
      easing = FastOutSlowInEasing))
  fillMaxWidth().wrapContentSize(align = Alignment.BottomStart,
    unbounded = false).offset(
    x = indicatorOffset).width(
    width = currentTabWidth)
})
