/*
 * Draws the primary segmented picker as a padded, full-width, centred rounded tab row whose
 * shadowed indicator sits under the selected tab, with one title per entry in tabs. Colours come
 * from the Primary picker defaults for the given type. No selection state is held here: a click
 * only reports the tapped index through onTabSelected, and the highlight moves only when the
 * caller passes that index back as selectedPage.
 */
package com.belvarex.designsystem.navigation.segmentedpicker.rows

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import com.belvarex.designsystem.effects.Elevation
import com.belvarex.designsystem.effects.shadow
import com.belvarex.designsystem.navigation.segmentedpicker.SegmentedPickerType
import com.belvarex.designsystem.navigation.segmentedpicker.Tab
import com.belvarex.designsystem.navigation.segmentedpicker.TabTitle
import com.belvarex.designsystem.navigation.segmentedpicker.indicators.RoundedTabIndicator
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun PrimarySegmentedPickerRow(
    selectedPage: Int,
    type: SegmentedPickerType.Primary,
    tabs: ImmutableList<Tab>,
    onTabSelected: (index: Int) -> Unit,
) {
    val colors = PrimarySegmentedPickerDefaults.colors(type)

    Box(
        modifier = Modifier
            .padding(horizontal = Spacing16.dimen)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The indicator indexes the tab positions with selectedPage, so selectedPage must be a
        // valid index into tabs.
        RoundedTabRow(
            containerColor = colors.backgroundColor,
            indicator = { tabPositions ->
                RoundedTabIndicator(
                    tabPositions[selectedPage],
                    Modifier.shadow(elevation = Elevation.Raised, shape = WWTheme.shapes.full),
                    colors.indicatorColor
                )
            },
            tabs = {
                tabs.forEachIndexed { index, tab ->
                    val selected = selectedPage == index
                    // Exactly one title is drawn as selected while selectedPage is in range,
                    // because each title compares its own index with it.
                    TabTitle(
                        isSelected = selected,
                        selectedContentColor = colors.selectedTextColor,
                        unselectedContentColor = colors.unselectedTextColor,
                        onClick = { onTabSelected(index) },
                    ) {
                        // Keeping the current density but forcing fontScale to 1 stops system font
                        // scaling from changing label size, so at a font scale of 1.3 the labels
                        // still render at labelMedium's unscaled size.
                        CompositionLocalProvider(
                            LocalDensity provides Density(LocalDensity.current.density, fontScale = 1f),
                            WWTheme.localTextStyle provides WWTextStyle.labelMedium,
                        ) {
                            tab.titleComposable.invoke(Modifier.padding(Spacing8.dimen))
                        }
                    }
                }
            },
        )
    }
}
