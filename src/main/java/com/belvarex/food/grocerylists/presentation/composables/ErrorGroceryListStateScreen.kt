/*
 * Renders the grocery list's full-screen error state: an illustration, a title, a centered
 * description and a retry button, all stacked and centered horizontally. On first composition it
 * reports a load error through the optional analytics object. The retry action is not handled
 * here; clicks go straight to the caller's onTryAgainClicked lambda.
 */
package com.belvarex.food.grocerylists.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.illustrations.Illustration
import com.belvarex.designsystem.illustrations.Illustrations
import com.belvarex.designsystem.typography.WWText
import com.belvarex.food.R
import com.belvarex.food.grocerylists.analytics.GroceryListAnalytics
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing64
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * Every parameter has a default, so a bare call tracks nothing, uses a top padding of Spacing64
 * and shows a button that does nothing when clicked.
 */
@Composable
fun ErrorGroceryListContent(
    groceryListAnalytics: GroceryListAnalytics? = null,
    paddingValues: PaddingValues = PaddingValues(top = Spacing64.dimen),
    onTryAgainClicked: () -> Unit = {}
) {
    // Keyed on Unit, so trackLoadError runs once when the screen enters composition rather than on
    // every recomposition; with null analytics the call is skipped.
    LaunchedEffect(Unit) {
        groceryListAnalytics?.trackLoadError()
    }

    // Background comes before padding in the modifier chain, so the padded area is painted too;
    // the test tag lets UI tests locate this screen.
    Column(
        modifier = Modifier
            .background(color = WWTheme.systemTokens.bgLight.colorRef)
            .fillMaxSize()
            .padding(paddingValues)
            .testTag("Error grocery list screen"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The inner column adds its own horizontal and vertical spacing inside whatever padding
        // the caller passed.
        Column(
            modifier = Modifier.padding(
                horizontal = Spacing32.dimen,
                vertical = Spacing24.dimen,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Illustration(
                Illustrations.coffeeSpilled, null, modifier = Modifier.padding(
                    bottom = Spacing24.dimen
                )
            )

            WWText(
                text = stringResource(R.string.my_grocery_list_error_state_title),
                style = WWTextStyle.headerSmall,
                modifier = Modifier.padding(
                    bottom = Spacing8.dimen
                )
            )

            // Centered alignment keeps wrapped lines of the description aligned with the title
            // above.
            WWText(
                text = stringResource(R.string.my_grocery_list_error_state_description),
                textAlign = TextAlign.Center
            )

            // The label reuses the onboarding chat's try-again string resource.
            TextButton(
                onClick = onTryAgainClicked,
                text = stringResource(id = R.string.onboarding_chat_try_again_button),
                size = ButtonSize.LARGE,
                modifier = Modifier.padding(
                    top = Spacing12.dimen
                )
            )
        }
    }
}
