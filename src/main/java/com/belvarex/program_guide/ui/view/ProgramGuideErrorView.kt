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
    // The whole card is the retry target, so onRetryClicked fires on any tap of it.
    ErrorView(
        icon = R.drawable.ic_warning,
        text = R.string.program_guide_error_text,
        retry_text = R.string.tap_to_retry,
        modifier = modifier,
        onCardClicked = onRetryClicked
    )
}
