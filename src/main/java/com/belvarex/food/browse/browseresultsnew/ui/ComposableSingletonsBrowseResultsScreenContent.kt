/*
 * Holds ready-made composable lambdas for the browse results screen: three run in a LazyItemScope
 * as list items and four render BrowseResultsScreenContent with sample data. The item lambdas draw
 * the recently tracked section header, the divider between sections and the searched results menu
 * header; each header passes Modifier.animateItem() so it animates within the lazy list, plus a
 * test tag that UI tests can look up. The preview lambdas differ only in which
 * BrowseResultsScreenModel fields they fill: search results alone, with filter pills, with recent
 * foods, or with both. Recent foods are built by mapping the preview foods through copy, passing
 * each food's id with "22" appended, so they do not reuse the search results' exact ids.
 */
package com.belvarex.food.browse.browseresultsnew.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.browse.browseresults.presentation.model.BrowseResultsScreenModel
import com.belvarex.theme.WWTheme
import kotlinx.collections.immutable.toImmutableList

@Suppress("ktlint:standard:property-naming")
public object ComposableSingletonsBrowseResultsScreenContent {
    /**
     * Section header for the recently tracked foods.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        BrowseResultSectionHeader(
            `$InternalALPlugin`.getStringCompose(R.string.browse_results_recently_tracked_title),
            Modifier.animateItem().testTag("BROWSE_RESULTS_RECENT_SECTION_HEADER_TAG")
        )
    }

    /**
     * Divider between the sections.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Divider(
            color = WWTheme.wwColors.ww530
        )
    }

    /**
     * Section header for the searched results menu.
     */
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        BrowseResultSectionHeader(
            `$InternalALPlugin`.getStringCompose(R.string.browse_results_searched_results_menu_title),
            Modifier.animateItem().testTag("BROWSE_RESULTS_ITEMS_SECTION_MENU_HEADER_TAG")
        )
    }

    /**
     * Preview content with items only.
     */
    @JvmField
    val lambda_4: @Composable () -> Unit = {
        BrowseResultsScreenContent(
            BrowseResultsScreenModel(
                searchResults = previewBrowseResultsFoods
            )
        )
    }

    /**
     * Preview content with items and filter pills.
     */
    @JvmField
    val lambda_5: @Composable () -> Unit = {
        BrowseResultsScreenContent(
            BrowseResultsScreenModel(
                searchResults = previewBrowseResultsFoods,
                filterPills = previewFilterPills
            )
        )
    }

    /**
     * Preview content with recently tracked foods and items.
     */
    @JvmField
    val lambda_6: @Composable () -> Unit = {
        BrowseResultsScreenContent(
            BrowseResultsScreenModel(
                recentFoods = previewBrowseResultsFoods.map { it.copy(it.id + "22") }.toImmutableList(),
                searchResults = previewBrowseResultsFoods
            )
        )
    }

    /**
     * Preview content with recently tracked foods, items and filter pills.
     */
    @JvmField
    val lambda_7: @Composable () -> Unit = {
        BrowseResultsScreenContent(
            BrowseResultsScreenModel(
                recentFoods = previewBrowseResultsFoods.map { it.copy(it.id + "22") }.toImmutableList(),
                searchResults = previewBrowseResultsFoods,
                filterPills = previewFilterPills
            )
        )
    }
}
