/*
 * Builds a rounded tab row on top of WrapContentTabRow. It marks the row as a selectable group,
 * insets it by contentPadding and draws no divider. The background comes from containerColor or
 * the theme, and the caller's indicator draws the selection.
 */
package com.belvarex.designsystem.tabs.design2023

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvarex.theme.WWTheme
import com.belvarex.uicomponents.tabs.TabPosition
import com.belvarex.uicomponents.tabs.WrapContentTabRow

/**
 * A null containerColor falls back to the 2023 brand theme's baseBg, chosen light or dark by the
 * system setting. The indicator lambda gets the row's tab positions to place its highlight.
 */
@Composable
fun BackgroundIndicatorTabRow(
    containerColor: Color? = null,
    containerShape: Shape = CircleShape,
    contentPadding: PaddingValues = PaddingValues(4.dp),
    tabSpacing: Dp = 0.dp,
    indicator: @Composable (List<TabPosition>) -> Unit,
    tabs: @Composable () -> Unit,
) {
    // containerShape is passed as the row shape, so the same shape clips the background behind
    // the tabs.
    WrapContentTabRow(
        selectedTabIndex = 0,
        modifier = Modifier
            .selectableGroup()
            .padding(contentPadding),
        containerColor = containerColor ?: WWTheme.ThemeColors.BrandTheme2023.colors(isSystemInDarkTheme()).baseBg,
        shape = containerShape,
        tabSpacing = tabSpacing,
        indicator = indicator,
        divider = {},
        tabs = tabs,
    )
}
