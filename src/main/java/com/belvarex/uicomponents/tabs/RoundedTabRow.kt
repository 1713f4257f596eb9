/*
 * Draws a pill-shaped selected-tab highlight. A Box follows the given TabPosition through
 * tabIndicatorOffset and is inset by contentPadding. It then takes the caller's modifier, plus a
 * background and a 1 dp border in the same shape, and fills the height it is given. Defaults
 * supplies a 4 dp inset on every side and CircleShape, so the ends are fully rounded.
 */
package com.belvarex.uicomponents.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

@Deprecated("")
object RoundedTabRow {
  @Composable
  fun RoundedTabIndicator(
    tabPosition: TabPosition,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    borderColor: Color,
    contentPadding: PaddingValues = Defaults.paddingIndicator,
    shape: RoundedCornerShape = Defaults.shape,
  ) {
    // Modifier order matters here. Offset and width come first, so the padding insets the
    // highlight inside the tab's slot, and the fill and border cover only that inset area. The
    // lowest possible zIndex draws it beneath siblings in the same parent.
    Box(
      Modifier.tabIndicatorOffset(tabPosition)
        .padding(contentPadding)
        .then(modifier)
        .background(backgroundColor,
          shape)
        .border(1.dp,
          borderColor,
          shape)
        .fillMaxHeight()
        .zIndex((- Float.POSITIVE_INFINITY))
    )
  }

  object Defaults {
    val paddingIndicator: PaddingValues = PaddingValues(4.dp)

    private val paddingLarge: PaddingValues = PaddingValues(horizontal = 18.dp,
    vertical = 12.dp)

    private val paddingSmall: PaddingValues = PaddingValues(horizontal = 18.dp,
    vertical = 6.dp)

    val shape: RoundedCornerShape = CircleShape

    private val spacing: Dp = 0.dp

    private val textStyleSelected: TextStyle = TextStyle(fontSize = 14.sp,
    fontWeight = FontWeight.Medium)

    /**
     * This style is derived from the selected style, so 14 sp × 0.9 gives 12.6 sp with normal
     * weight.
     */
    private val textStyleUnselected: TextStyle = TextStyle(fontSize = textStyleSelected.fontSize *
        0.9f,
    fontWeight = FontWeight.Normal)
  }
}
