/*
 * Draws a full-screen error page for the Trends screen: a centered column on the theme's grey
 * background holding an illustration, a centered error message and a retry button. It keeps no
 * state of its own. Tapping the button only calls the caller's onRetry lambda, so the caller
 * decides what a retry reloads. The caller's modifier is applied first, and the background, full
 * size and merged semantics are chained after it.
 */
package com.belvarex.trends.ui.error

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.illustrations.Illustration
import com.belvarex.designsystem.illustrations.Illustrations
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.trends.R

/**
 * Error state composable for Trends screen with BDS error page layout.
 *
 * Features:
 * - Grey background
 * - Clock time illustration
 * - Error message
 * - Retry button
 *
 * @param modifier Optional modifier
 * @param onRetry Callback when retry button is clicked
 */
@Composable
fun BDSTrendsErrorState(
    modifier: Modifier = Modifier,
    onRetry: () -> Unit,
) {
    // spacedBy with CenterVertically puts one Spacing24 gap between each pair of the four children
    // and centers the whole group vertically. The trailing 96.dp spacer counts toward that group's
    // height. It adds 96dp plus one more gap, so the visible items sit half of that amount above
    // the true center. Removing the spacer re-centers them. The illustration has a null
    // contentDescription, so only the text it merges carries meaning for screen readers.
    Column(
        modifier =
            modifier
                .background(color = WWTheme.systemTokens.bgGrey.colorRef)
                .fillMaxSize()
                .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.spacedBy(Spacing24.dimen, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Error illustration (BDS tokenized)
        Illustration(
            illustration = Illustrations.clockTime,
            contentDescription = null,
        )

        // Error message (BDS tokenized)
        WWText(
            text = stringResource(R.string.trends_error_message),
            modifier = Modifier.padding(horizontal = Spacing16.dimen),
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.headerSmall,
            textAlign = TextAlign.Center,
        )

        // Retry button (BDS tokenized)
        TextButton(
            onClick = onRetry,
            text = stringResource(R.string.trends_error_retry),
            size = ButtonSize.LARGE,
        )

        // Bottom spacing
        Spacer(
            modifier =
                Modifier
                    .height(96.dp),
        )
    }
}
