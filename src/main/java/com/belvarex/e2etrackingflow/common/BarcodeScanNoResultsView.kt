/*
 * Renders the barcode scanner's no-result state: a title, an outlined search field for switching
 * to manual search, and a full-width button for creating a new food. The manual-search click is
 * handled here by parsing a deep link from string resources and passing it to routeToScreen. The
 * create click goes back to the caller through a callback, so the view holds no state of its own.
 */
package com.belvarex.e2etrackingflow.common

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.inputs.search.SearchButton
import com.belvarex.designsystem.inputs.search.SearchType
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.R
import com.belvarex.foundation.ui.view.VerticalSpace
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing60
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.tracking.extensions.routeToScreen

/**
 * The caller's modifier is applied only to the box around the search field, not to the outer
 * column, so it sizes and places that field alone.
 */
@Composable
public fun BarcodeScanNoResultsView(
    modifier: Modifier,
    onCreateNewFoodClicked: () -> Unit
) {
    // Read during composition because the click lambda below is not composable and cannot read
    // LocalContext itself.
    val context = LocalContext.current

    // No bottom padding is set, so any space below the create button has to come from whatever
    // hosts this view.
    Column(
        modifier = Modifier
            .padding(
                start = Spacing16.dimen,
                top = Spacing24.dimen,
                end = Spacing16.dimen,
            )
            .wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        WWText(
            text = stringResource(id = R.string.barcode_scanner_no_results_title),
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.bodyLarge,
        )

        VerticalSpace(Spacing12.dimen)

        // Height is fixed at the 60 spacing token, giving the search field a constant slot
        // whatever its own size.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(Spacing60.dimen),
            contentAlignment = Alignment.TopStart
        ) {
            // The deep link string is looked up and parsed into a Uri on each click, then handed
            // to routeToScreen.
            SearchButton(
                text = stringResource(id = R.string.barcode_scanner_search_manually_searchfield_label),
                onClick = {
                    val deeplinkSearchTracking = context.getString(R.string.deeplink_searchtracking)
                    context.routeToScreen(Uri.parse(deeplinkSearchTracking))
                },
                type = SearchType.OUTLINED,
            )
        }

        VerticalSpace(Spacing8.dimen)

        // This view only reports the click; what creating a food leads to is decided by the
        // caller.
        TextButton(
            onClick = { onCreateNewFoodClicked() },
            text = stringResource(id = R.string.barcode_scanner_create_new_food_button_text),
            size = ButtonSize.LARGE,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
