/*
 * Shows a scrollable full-page empty state when a search returns no results. The title is built
 * from a string resource and the search query. Tapping the call-to-action button passes control to
 * the caller's onQuickAdd.
 */
package com.belvarex.bdstrackingflow.presentation.ui.emptyscreens

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.emptystates.EmptyStateFullPage
import com.belvarex.designsystem.illustrations.Illustrations
import com.belvarex.e2etrackingflow.R

@Composable
internal fun EmptyBDSSearchScreen(
    @StringRes title: Int = R.string.food_tracking_no_results_title,
    query: String,
    onQuickAdd: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is extended with vertical scrolling, so the empty state stays
    // reachable when it is taller than the screen.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty query shows the plain title; otherwise the query is formatted into it.
        val titleText = if (query.isEmpty()) {
            `$InternalALPlugin`.getStringCompose(title)
        } else {
            // The query is passed as a format argument, so a custom title used with a non-empty
            // query should contain a placeholder for it.
            `$InternalALPlugin`.getStringCompose(title, query)
        }

        // Only the title depends on the inputs. The description, illustration and button label are
        // fixed, and the composable itself keeps no state.
        EmptyStateFullPage(
            headerText = titleText,
            descriptionText = `$InternalALPlugin`.getStringCompose(R.string.food_tracking_no_results_message),
            illustration = Illustrations.bowl,
            ctaButtonText = `$InternalALPlugin`.getStringCompose(R.string.quickAdd),
            ctaButtonOnClick = onQuickAdd,
        )
    }
}
