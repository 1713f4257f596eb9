/*
 * Shows the empty browse-results state inside the app theme: a search icon and a fixed no-results
 * title. Whether a filter is active decides the subtitle and whether the edit-filters button
 * appears.
 */
package com.belvarex.food.browse.browseresultsnew.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.belvarex.food.R
import com.belvarex.food.common.NoItemsScreen
import com.belvarex.theme.WWTheme

@Composable
fun BrowseResultsNoItemsScreen(
    hasFilter: Boolean,
    modifier: Modifier = Modifier,
    editFiltersClicked: () -> Unit = {},
) {
    WWTheme {
        val icon = painterResource(R.drawable.ic_search_without_filtering)
        val title = stringResource(R.string.consolidated_tracking_filter_no_results)
        // With a filter active, the subtitle suggests broadening it and the filters button is
        // shown. Without one, the no-restaurant-items text is used and the button is hidden.
        val subtitle = if (hasFilter) {
            stringResource(R.string.consolidated_tracking_filter_broaden)
        } else {
            stringResource(R.string.no_restaurant_items_found_subtitle)
        }
        NoItemsScreen(
            imagePainter = icon,
            title = title,
            subtitle = subtitle,
            modifier = modifier,
            filtersButtonVisible = hasFilter,
            editFiltersClicked = editFiltersClicked,
        )
    }
}
