/*
 * Wraps the shared ErrorView with this feature's warning icon, error text and retry label, passed
 * as resource ids.
 */
package com.belvarex.program_guide.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.program_guide.R
import com.belvarex.uicomponents.views.ui.ErrorView

@Composable
fun ProgramGuideErrorView(
    onRetryClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // onRetryClicked is handed through unchanged as retryClick.
    ErrorView(
        iconDrawable = R.drawable.ic_warning,
        errorMessageText = R.string.program_guide_error_text,
        ctaText = R.string.tap_to_retry,
        modifier = modifier,
        retryClick = onRetryClicked
    )
}
