/*
 * Draws the coloured, rounded pill of a segmented picker that sits behind the selected tab, placed
 * and sized by the animated tabIndicatorOffset modifier.
 */
package com.belvarex.designsystem.navigation.segmentedpicker.indicators

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import com.belvarex.designsystem.navigation.segmentedpicker.rows.TabPosition
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape

@Composable
fun RoundedTabIndicator(
    tabPosition: TabPosition,
    modifier: Modifier = Modifier,
    backgroundColor: NamedColor,
    shape: WWShape = WWShape.RoundedCornerShape(Radius.Full)
) {
    // The caller's modifier comes after the offset, so its padding insets the pill within the
    // animated tab bounds, and the negative-infinity zIndex draws it beneath sibling tab content.
    Box(
        modifier = Modifier
            .tabIndicatorOffset(tabPosition)
            .then(modifier)
            .background(backgroundColor.colorRef, shape.shape)
            .fillMaxHeight()
            .zIndex(Float.NEGATIVE_INFINITY)
    )
}
