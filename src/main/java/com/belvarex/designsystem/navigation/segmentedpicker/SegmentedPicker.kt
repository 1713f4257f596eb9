/*
 * Shows a row of selectable tabs above a horizontally swipeable pager whose pages are each tab's
 * screen, keeping the highlighted tab and the visible page in step. A single saveable integer
 * holds the selected index. Taps in the row write that integer, and one effect then animates the
 * pager to it and reports the new and previous pages. A second effect writes the settled pager
 * page back into the integer after a swipe. The picker type decides which row style is drawn.
 */
package com.belvarex.designsystem.navigation.segmentedpicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import com.belvarex.designsystem.navigation.segmentedpicker.rows.PrimarySegmentedPickerRow
import com.belvarex.designsystem.navigation.segmentedpicker.rows.SecondarySegmentedPickerRow
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.spacing.WWPaddingValues
import kotlinx.collections.immutable.ImmutableList

/**
 * The caller's modifier is applied only to the tab row's Box, not the whole column;
 * onSelectedTabChanged receives (new page, previous page) and onTabSelected fires only for taps.
 */
@Composable
fun SegmentedPicker(
    modifier: Modifier = Modifier,
    tabs: ImmutableList<Tab>,
    type: SegmentedPickerType,
    selectedTabIndex: Int = 0,
    unselectedTabColor: NamedColor = NamedColor.Unspecified,
    selectedTabColor: NamedColor = NamedColor.Unspecified,
    tabRowVerticalPadding: WWPaddingValues = WWPaddingValues(),
    beyondBoundsPageCount: Int = 0,
    contentPadding: WWPaddingValues = WWPaddingValues(),
    onSelectedTabChanged: (Int, Int) -> Unit = { _, _ -> },
    onTabSelected: (Int) -> Unit = {},
) {
    // Keyed on tabs and selectedTabIndex, so a new list or index from the caller resets the
    // selection; e.g. index 5 with 3 tabs gives normalizedIndex(5, 2) = 0.
    var selectedPage = rememberSaveable(
        tabs, selectedTabIndex,
    ) { mutableIntStateOf(normalizedIndex(selectedTabIndex, tabs.size - 1)) }

    // initialPage is read only when the state is first created; later selection changes reach the
    // pager through the effect below.
    val pagerState = rememberPagerState(
        initialPage = selectedPage.intValue,
        initialPageOffsetFraction = 0f,
        pageCount = { tabs.size },
    )

    LaunchedEffect(selectedPage.intValue) {
        // After a swipe the settled page is written back here, so currentPage already matches and
        // no second animation or callback happens.
        if (selectedPage.intValue != pagerState.currentPage) {
            // Captured before scrolling because currentPage moves during the animation.
            val previousPage = pagerState.currentPage
            pagerState.animateScrollToPage(selectedPage.intValue)
            // Runs only once the animation finishes; if a newer selection restarts the effect
            // mid-scroll, this call is skipped for the interrupted one.
            onSelectedTabChanged(selectedPage.intValue, previousPage)
        }
    }

    // Keeps the row in step when the user swipes the pager instead of tapping a tab. settledPage
    // changes only once scrolling stops, so an animation started from the row is not interrupted.
    LaunchedEffect(pagerState.settledPage) {
        selectedPage.intValue = pagerState.settledPage
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the top and bottom values of tabRowVerticalPadding are used; its start and end are
        // ignored.
        Box(
            modifier = modifier.padding(
                top = tabRowVerticalPadding.paddingValues.calculateTopPadding(),
                bottom = tabRowVerticalPadding.paddingValues.calculateBottomPadding(),
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            when (type) {
                SegmentedPickerType.Primary.Dark, SegmentedPickerType.Primary.Light -> {
                    // The cast holds because this branch is entered only for the two Primary
                    // values.
                    PrimarySegmentedPickerRow(
                        selectedPage = selectedPage.intValue,
                        type = type as SegmentedPickerType.Primary,
                        tabs = tabs,
                        onTabSelected = { tabIndex ->
                            selectedPage.intValue = tabIndex
                            onTabSelected(tabIndex)
                        },
                    )
                }

                SegmentedPickerType.Secondary.Center, SegmentedPickerType.Secondary.Leading -> {
                    // Both rows set selectedPage before notifying the caller, which is what starts
                    // the pager animation above.
                    SecondarySegmentedPickerRow(
                        selectedPage = selectedPage.intValue,
                        unselectedTabColor = unselectedTabColor,
                        selectedTabColor = selectedTabColor,
                        type = type as SegmentedPickerType.Secondary,
                        tabs = tabs,
                        onTabSelected = { tabIndex ->
                            selectedPage.intValue = tabIndex
                            onTabSelected(tabIndex)
                        },
                    )
                }
            }
        }

        // Start and end padding are resolved as LayoutDirection.Ltr, so start is always the left
        // side even in a right-to-left layout.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.padding(
                start = contentPadding.paddingValues.calculateStartPadding(LayoutDirection.Ltr),
                top = contentPadding.paddingValues.calculateTopPadding(),
                end = contentPadding.paddingValues.calculateEndPadding(LayoutDirection.Ltr),
                bottom = contentPadding.paddingValues.calculateBottomPadding(),
            ),
            beyondViewportPageCount = beyondBoundsPageCount,
        ) { pageIndex ->
            tabs[pageIndex].screen()
        }
    }
}

private fun normalizedIndex(targetIndex: Int, maxIndex: Int): Int {
    // Any index outside 0..maxIndex becomes 0; with no tabs maxIndex is -1, so every index becomes
    // 0.
    return if (targetIndex < 0 || targetIndex > maxIndex) 0 else targetIndex
}
