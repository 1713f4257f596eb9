/*
 * Shows a row of tab titles above a HorizontalPager that renders each tab's screen, and keeps the
 * highlighted tab and the visible page in step. The shared state is selectedPage. A click sets it
 * through selectTab, and a settled swipe sets it through the first effect. The second effect then
 * animates the pager to that page and reports the move. The colorScheme chooses the row.
 * DefaultTabRow uses a Material TabRow whose indicator follows the pager's scroll offset, while
 * the private TabRow draws a rounded background indicator at selectedPage.
 */
package com.belvarex.designsystem.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import com.belvarex.designsystem.tabs.design2023.BackgroundIndicatorTabRow
import com.belvarex.designsystem.tabs.design2023.TabTitle
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.uicomponents.tabs.RoundedTabRow

import kotlinx.collections.immutable.ImmutableList

@ExperimentalPagerApi
@Deprecated(message = "This tab implementation is not refreshed")
@Composable
fun Tabs(
    tabs: ImmutableList<TabRowItem>,
    selectedTabIndex: Int = 0,
    colorScheme: ColorScheme = ColorScheme.DEFAULT,
    onSelectedTabChanged: (newIndex: Int, previousIndex: Int) -> Unit = { _, _ -> },
    onTabSelected: (targetIndex: Int) -> Unit = { }
) {

    // Keyed on tabs and selectedTabIndex, so the value survives recreation but starts over when
    // either key changes. For example, with 3 tabs and selectedTabIndex 5, maxIndex is 2, so the
    // page becomes 0. With no tabs, maxIndex is -1 and the result is also 0.
    var selectedPage by rememberSaveable(tabs, selectedTabIndex) {
        mutableStateOf(normalizedIndex(selectedTabIndex, tabs.size - 1))
    }
    // initialPage only matters when the pager state is first created; later changes to
    // selectedPage reach the pager only through the animate effect below.
    val pagerState = rememberPagerState(
        initialPage = selectedPage
    )

    // Once the pager is at rest, selectedPage follows its current page, so a swipe also moves the
    // selection.
    LaunchedEffect(pagerState.currentPage, pagerState.isScrollInProgress) {
        if (!pagerState.isScrollInProgress) {
            selectedPage = pagerState.currentPage
        }
    }

    // Runs each time selectedPage changes. A tab click sets selectedPage, and a settled swipe
    // sets it through the effect above. If another click changes selectedPage during
    // the animation, this effect is cancelled and onSelectedTabChanged is not called for the
    // interrupted move.
    LaunchedEffect(selectedPage) {
        // After a settled swipe, the first effect has just set selectedPage to currentPage, so
        // this is false and onSelectedTabChanged is not called. Only a click on a page other than
        // the current one passes.
        if (selectedPage != pagerState.currentPage) {
            // Captured before scrolling, because currentPage changes while the animation runs.
            val previousPage = pagerState.currentPage
            pagerState.animateScrollToPage(selectedPage)
            // Reached only after the animation completes, so listeners see the pager already
            // resting on the new page.
            onSelectedTabChanged(selectedPage, previousPage)
        }
    }

    // onTabSelected fires right away on every click, including a click on the tab already
    // selected, and before the pager moves. onSelectedTabChanged comes later and only for an
    // actual move.
    val selectTab = { targetIndex: Int ->
        selectedPage = targetIndex
        onTabSelected(targetIndex)
    }

    Column {
        // DESIGN_2023 relies on TabRow's default design2023Colors, and BALANCED_DESIGN_SYSTEM
        // passes designSystemColors. Every other scheme goes to DefaultTabRow, the only row that
        // receives pagerState.
        when (colorScheme) {
            ColorScheme.DESIGN_2023 -> {
                TabRow(
                    selectedPage = selectedPage,
                    tabs = tabs,
                    onTabSelected = selectTab
                )
            }
            ColorScheme.BALANCED_DESIGN_SYSTEM -> {
                TabRow(
                    selectedPage = selectedPage,
                    tabs = tabs,
                    colors = TabColors.designSystemColors(),
                    onTabSelected = selectTab
                )
            }
            else -> {
                DefaultTabRow(
                    selectedPage = selectedPage,
                    pagerState = pagerState,
                    tabs = tabs,
                    onTabSelected = selectTab
                )
            }
        }

        // The page count equals tabs.size, so page is always a valid index into tabs; each page
        // composes that item's screen.
        HorizontalPager(count = tabs.size, state = pagerState) { page ->
            tabs[page].screen()
        }

    }
}

// Falls back to the first tab when the index is out of range.
private fun normalizedIndex(targetIndex: Int, maxIndex: Int): Int {
    return if (targetIndex < 0 || targetIndex > maxIndex) {
        0
    } else {
        targetIndex
    }
}

@ExperimentalPagerApi
@Composable
private fun DefaultTabRow(
    selectedPage: Int,
    pagerState: PagerState,
    tabs: ImmutableList<TabRowItem>,
    onTabSelected: (targetIndex: Int) -> Unit,
) {
    // selectedBackground fills both the outer Box and the TabRow, so the horizontal padding area
    // matches the row's color.
    val colors = TabColors.defaultColors()
    Box(
        modifier = Modifier
            .background(color = colors.selectedBackground)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = MoleTabRowDefaults.horizontalPadding),
    ) {
        // pagerTabIndicatorOffset positions the indicator from the pager's live scroll position,
        // so it slides during a drag instead of jumping when selectedPage changes. The empty
        // divider removes the row's bottom line.
        TabRow(
            selectedTabIndex = selectedPage,
            backgroundColor = colors.selectedBackground,
            indicator = { tabPositions: List<TabPosition> ->
                TabRowDefaults.Indicator(
                    Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                    color = colors.selectedContent
                )
            },
            divider = {}
        ) {
            tabs.forEachIndexed { index, tab ->
                val isSelected = index == selectedPage
                // Tab provides LocalContentColor from selectedContentColor or
                // unselectedContentColor, which the title reads together with LocalContentAlpha.
                // Weight is Medium for the selected tab and Normal for the others.
                Tab(
                    selected = isSelected,
                    onClick = {
                        onTabSelected(index)
                    },
                    text = {
                        BodyText2(
                            text = tab.title,
                            color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
                            fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal,
                            overflow = TabsText.Overflow,
                            maxLines = 1,
                        )
                    },
                    selectedContentColor = colors.selectedContent,
                    unselectedContentColor = colors.unselectedContent
                )
            }
        }
    }
}

@Composable
private fun TabRow(
    selectedPage: Int,
    tabs: ImmutableList<TabRowItem>,
    colors: TabColors = TabColors.design2023Colors(),
    onTabSelected: (targetIndex: Int) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MoleTabRowDefaults.horizontalPadding, vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        // The indicator is placed at tabPositions[selectedPage], so it moves only when the
        // selection changes, not while a swipe is in progress.
        BackgroundIndicatorTabRow(
            containerColor = colors.containerColor,
            indicator = { tabPositions ->
                RoundedTabRow.RoundedTabIndicator(
                    tabPosition = tabPositions[selectedPage],
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .shadow(
                            4.dp,
                            CircleShape
                        ),
                    backgroundColor = colors.selectedBackground,
                    borderColor = Color.Transparent
                )
            }
        ) {
            tabs.forEachIndexed { index, tab ->
                val isSelected = index == selectedPage
                TabTitle(
                    isSelected = isSelected,
                    selectedContentColor = colors.selectedContent,
                    unselectedContentColor = colors.unselectedContent,
                    onClick = {
                        onTabSelected(index)
                    },
                ) {
                    // Density keeps the screen density but fixes fontScale at 1, so titles ignore
                    // the system font size and the row keeps a steady height.
                    CompositionLocalProvider(
                        LocalDensity provides Density(
                            density = LocalDensity.current.density,
                            fontScale = 1f
                        )
                    ) {
                        // fontWeight comes from the ambient text style rather than from isSelected
                        // here, and long titles are cut to one line with an ellipsis.
                        BodyText2(
                            text = tab.title,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                            color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
                            fontWeight = LocalTextStyle.current.fontWeight,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
        }
    }
}
