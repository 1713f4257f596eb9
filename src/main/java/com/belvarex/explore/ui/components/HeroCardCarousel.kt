/*
 * Shows a swipeable row of hero cards, one page per list item, with a pagination indicator beneath
 * it. The same PagerState drives both HorizontalPager and CarouselPagination, so swiping moves the
 * indicator along with the pages. Callers can pass their own state to read or set the current
 * page; otherwise a remembered one is used.
 */
package com.belvarex.explore.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.belvarex.designsystem.pagination.CarouselPagination
import com.belvarex.designsystem.pagination.PaginationTheme
import com.belvarex.designsystem.pagination.horizontalPagerItemSemantics
import com.belvarex.designsystem.pagination.horizontalPagerSemantics
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8

/**
 * The opt-in is needed because the accompanist pager API is marked experimental.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun HeroCardCarousel(
    items: List<HeroCardUiModel>,
    modifier: Modifier = Modifier,
    state: PagerState = rememberPagerState(),
) {
    Column(
        modifier = modifier.padding(Spacing8.dimen),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both count and the semantics pageCount come from items.size, so an empty list shows no
        // pages. Page indexes run from 0 to items.size - 1, which keeps items[page] in range.
        HorizontalPager(
            count = items.size,
            modifier = Modifier.horizontalPagerSemantics(pageCount = items.size),
            state = state
        ) { page ->
            HeroCard(
                modifier = Modifier.horizontalPagerItemSemantics(
                    page = page,
                ),
                heroCardUiModel = items[page]
            )
        }
        // Spacing4 puts a fixed gap between the pager and the indicator.
        Spacer(modifier = Modifier.size(Spacing4.dimen))
        CarouselPagination(
            pagerState = state,
            theme = PaginationTheme.BLURPLE
        )
    }
}
