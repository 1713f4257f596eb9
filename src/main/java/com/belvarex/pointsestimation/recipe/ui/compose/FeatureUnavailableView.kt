/*
 * Shows a full-screen empty state built from the recipe estimator's error title and subtitle
 * strings and an illustration, with one full-width button pinned to the bottom. Pressing the
 * button calls the caller's onNavigate with Dismiss as the origin and null as the target, so the
 * caller decides what dismissing leads to.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.emptystates.EmptyStateFullPage
import com.belvarex.designsystem.illustrations.Illustrations
import com.belvarex.pointsestimation.recipe.R
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing32

@Composable
internal fun FeatureUnavailableView(
    onNavigate: (from: RecipePointsEstimatorNavDestination, to: RecipePointsEstimatorNavDestination?) -> Unit,
) {
    // The Box fills the screen so each child can place itself with its own align: the empty state
    // in the center, the button at the bottom. TopStart only applies to children that set no
    // alignment.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        EmptyStateFullPage(
            headerText = stringResource(R.string.recipe_estimator_unavailable_error_title),
            descriptionText = stringResource(R.string.recipe_estimator_unavailable_error_subtitle),
            illustration = Illustrations.phoneLock,
            modifier = Modifier.align(Alignment.Center),
        )

        // The same inset is used for both sides of the button, and a separate, larger token is
        // used for the gap below it.
        val spacing = Spacing16
        val bottomMargin = Spacing32
        // The destination is null here because this screen only reports that it is being dismissed
        // and does not pick where to go next.
        PrimaryButton(
            onClick = { onNavigate.invoke(RecipePointsEstimatorNavDestination.Dismiss, null) },
            text = stringResource(R.string.ok),
            size = ButtonSize.LARGE,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(
                    start = spacing.dimen,
                    end = spacing.dimen,
                    bottom = bottomMargin.dimen,
                ),
        )
    }
}
