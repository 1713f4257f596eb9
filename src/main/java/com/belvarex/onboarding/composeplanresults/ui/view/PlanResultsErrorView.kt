/*
 * Shows the plan-results load failure through the shared ErrorView: a warning icon, the
 * unable-to-load-plan message and a tap-to-retry button that calls onRetryClicked. The view
 * carries the test tag errorView.
 */
package com.belvarex.onboarding.composeplanresults.ui.view

import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import com.belvarex.onboarding.R
import com.belvarex.uicomponents.views.ui.ErrorView

@Composable
fun PlanResultsErrorView(onRetryClicked: () -> Unit) {
    // The color is read once and used for both the view and the retry button's background, so the
    // button blends into the screen and only its text color stands out.
    val backgroundColor = colorResource(id = R.color.profile_creation_background)
    ErrorView(
        iconDrawable = R.drawable.ic_warning,
        errorMessageText = R.string.program_results_unable_to_load_plan,
        ctaText = R.string.tap_to_retry,
        modifier = Modifier.testTag("errorView"),
        retryClick = onRetryClicked,
        backgroundColor = backgroundColor,
        ctaButtonColors = ButtonDefaults.textButtonColors(
            backgroundColor = backgroundColor,
            contentColor = colorResource(id = R.color.textButtonPrimaryLightText)
        )
    )
}
