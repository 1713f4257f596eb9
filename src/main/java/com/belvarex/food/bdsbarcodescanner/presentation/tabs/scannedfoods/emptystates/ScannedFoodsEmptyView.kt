/*
 * Compose screens shown in the scanned foods section: one for a search with no matches, one for
 * when nothing has been scanned yet. Both wrap the design system's full-page empty state in a
 * top-start column that scrolls vertically. Only the second shows a call-to-action button, and it
 * passes clicks to the caller.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs.scannedfoods.emptystates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.emptystates.EmptyStateFullPage
import com.belvarex.designsystem.illustrations.Illustrations
import com.belvarex.food.R

/**
 * Displays the no results view for the Scanned Foods section
 */
@Composable
fun ScannedFoodsNoResultsView(title: Int = R.string.food_tracking_no_results_title, query: String) {
    // Vertical scrolling keeps the illustration and text reachable when they are taller than the
    // space available.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The query fills the title's placeholder only when it is non-empty, so "milk" formats the
        // title while "" shows it unformatted.
        EmptyStateFullPage(
            headerText = if (query.isEmpty()) stringResource(title) else stringResource(title, query),
            descriptionText = stringResource(R.string.scanned_food_no_results_message),
            illustration = Illustrations.bowl,
        )
    }
}

/**
 * Displays the empty view for the Scanned Foods section
 */
@Composable
fun ScannedFoodsEmptyView(ctaButtonOnClick: () -> Unit = {}) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // ctaButtonOnClick defaults to a no-op, so the button does nothing unless the caller
        // supplies a handler.
        EmptyStateFullPage(
            headerText = stringResource(R.string.empty_state_barcode_title),
            descriptionText = stringResource(R.string.empty_state_description_barcode),
            illustration = Illustrations.barcodeScanner,
            ctaButtonText = stringResource(R.string.barcode_scanner_tab_name),
            ctaButtonOnClick = ctaButtonOnClick
        )
    }
}
