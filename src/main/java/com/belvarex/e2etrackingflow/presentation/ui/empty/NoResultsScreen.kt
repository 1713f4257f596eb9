/*
 * Renders the empty-search state: a centered headline, then a grey explanatory line and a
 * quick-add text button that hands control back to the caller through onQuickAdd. The headline
 * comes from a caller-chosen string resource and includes the search query when one is present.
 * Setting showOnlyTitle cuts the layout down to the headline alone.
 */
package com.belvarex.e2etrackingflow.presentation.ui.empty

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.button.legacy.text.WWTextButton
import com.belvarex.designsystem.typography.WWText
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.common.ui.theme.FoodTheme
import com.belvarex.theme.typography.WWTextStyle

/**
 * When query is non-empty, title is used as a format string with query as its single argument. A
 * title without a placeholder simply ignores the extra argument.
 */
@Composable
fun NoResultsScreen(
    @StringRes title: Int = R.string.food_tracking_no_results_title,
    query: String,
    onQuickAdd: () -> Unit,
    modifier: Modifier = Modifier,
    showOnlyTitle: Boolean = false
) {
    // Content starts 104dp below the top of the given area and keeps 24dp side margins. Children
    // stack from the top and are centered horizontally.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(top = 104.dp)
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // For example, query "kale" yields the title resource formatted with "kale". An empty
        // query reads the resource as-is, with no formatting.
        WWText(
            text = if (query.isEmpty()) stringResource(title) else stringResource(
                title,
                query
            ),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = WWTextStyle.headerLarge
        )

        // Column is inline, so this return exits NoResultsScreen itself and skips both the message
        // and the quick-add button.
        if (showOnlyTitle) return

        BodyText2(
            text = stringResource(R.string.food_tracking_no_results_message),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            color = FoodTheme.colors.ww540,
            textAlign = TextAlign.Center
        )
        // Tapping calls onQuickAdd directly; the button's label is fixed and does not depend on
        // query.
        WWTextButton(
            onClick = onQuickAdd,
            text = stringResource(R.string.quickAdd),
            modifier = Modifier.padding(top = 20.dp),

            )
    }
}
