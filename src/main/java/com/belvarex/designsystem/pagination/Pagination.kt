/*
 * Draws a row of pill-shaped page indicators for a horizontal pager. Each indicator's width and
 * opacity follow how far its page is from the current scroll position. The PagerState overload
 * passes a page count and a per-page offset function to the main overload, which calls that
 * function once per index. Offsets within one page blend an indicator toward full width and
 * opacity, while farther pages stay small and at half opacity.
 */
package com.belvarex.designsystem.pagination

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.util.lerp
import com.google.accompanist.pager.PagerState
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import kotlin.math.abs

/**
 * Exposes the pager to accessibility services as a collection of one row with pageCount columns.
 */
fun Modifier.horizontalPagerSemantics(pageCount: Int) =
    this.semantics { collectionInfo = CollectionInfo(1, pageCount) }

/**
 * Places the item in row 0 at column page, spanning one row and one column.
 */
fun Modifier.horizontalPagerItemSemantics(page: Int) =
    this.semantics { collectionItemInfo = CollectionItemInfo(0, 1, page, 1) }

@Composable
fun CarouselPagination(
    pageCount: Int,
    pageOffsetFunc: (Int) -> Float,
    theme: PaginationTheme,
    modifier: Modifier = Modifier
) {

    // LIGHT and BLURPLE share the fillNone token, and only DARK gets a half-alpha black accent
    // behind the dots.
    val backgroundColor = when (theme) {
        PaginationTheme.LIGHT -> WWTheme.systemTokens.fillNone.colorRef
        PaginationTheme.BLURPLE -> WWTheme.systemTokens.fillNone.colorRef
        PaginationTheme.DARK -> WWTheme.systemTokens.colorAccentBlack.colorRef.copy(alpha = .5f)
    }
    Row(
        modifier
            .background(backgroundColor, WWShape.RoundedCornerShape(Radius.Full).shape)
            .padding(vertical = 6.dp, horizontal = Spacing8.dimen),
        horizontalArrangement = Arrangement.spacedBy(Spacing4.dimen),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // pageOffsetFunc is called for every index on each recomposition of the row.
        repeat(pageCount) { index ->
            PaginationCircle(pageOffsetFunc(index), theme)
        }
    }
}

@Composable
fun CarouselPagination(
    pagerState: PagerState,
    theme: PaginationTheme,
    modifier: Modifier = Modifier
) {
    CarouselPagination(
        pagerState.pageCount,
        pagerState::getOffsetForPage,
        theme,
        modifier
    )
}

@Composable
private fun PaginationCircle(pageOffset: Float, theme: PaginationTheme) {
    // An offset of 0 gives 1, an offset of ±0.5 gives 0.5, and anything beyond one page away gives
    // 0.
    val alpha =
        if (pageOffset in -1f..1f) {
            1 - abs(pageOffset)
        } else 0f

    // Maps alpha 0..1 onto 0.5..1, so alpha 0.5 yields 0.75.
    val animatedAlpha = remember(alpha) { lerp(0.5f, 1f, alpha) }

    val animatedColor = when (theme) {
        PaginationTheme.BLURPLE -> WWTheme.systemTokens.fillBrand.colorRef
        PaginationTheme.LIGHT -> WWTheme.systemTokens.fillBrandExtraLight.colorRef
        PaginationTheme.DARK -> WWTheme.systemTokens.fillWhite.colorRef
    }
    // Alpha 1 gives circleCurrentPageWidth and alpha 0 gives circleDefaultWidth, with linear steps
    // between them.
    val animatedWidth = remember(alpha) { lerp(circleDefaultWidth, circleCurrentPageWidth, alpha) }

    Box(
        Modifier
            .alpha(animatedAlpha)
            .background(animatedColor, WWShape.RoundedCornerShape(Radius.Medium).shape)
            .height(circleHeight)
            .testTag("Pagination Circle")
            .width(animatedWidth)
    )
}

private val circleDefaultWidth = 6.dp
private val circleCurrentPageWidth = Spacing24.dimen
private val circleHeight = 6.dp

/**
 * With currentPage 2 and currentPageOffset 0.25, page 3 gives 2 - 3 + 0.25 = -0.75.
 */
private fun PagerState.getOffsetForPage(page: Int): Float {
    // Accepts any page from 0 through pageCount inclusive, and when pageCount is 0 every page
    // passes.
    require(pageCount == 0 || (page in 0..pageCount)) {
        "page $page is not within the range 0 to $pageCount"
    }
    return currentPage.toFloat() - page + currentPageOffset
}
