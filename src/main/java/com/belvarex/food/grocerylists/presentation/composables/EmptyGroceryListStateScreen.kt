/*
 * Renders the empty state for a grocery list: a full-size, light-background column holding an
 * illustration, a heading, a centred description and a large button that leads to recipes. The
 * outer column takes its padding from the caller and carries the test tag. An inner column adds
 * fixed horizontal and vertical spacing around the content.
 */
package com.belvarex.food.grocerylists.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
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
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing64
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun EmptyGroceryListSateContent(paddingValues: PaddingValues = PaddingValues(top = Spacing64.dimen), onGoToRecipesClick: () -> Unit = {}) {
    Column(
        modifier = Modifier
            .background(WWTheme.systemTokens.bgLight.colorRef)
            .fillMaxSize()
            .padding(paddingValues)
            .testTag("Empty grocery list screen"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.padding(horizontal = Spacing32.dimen, vertical = Spacing24.dimen),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Illustration(Illustrations.bowl, null, modifier = Modifier.padding(bottom = Spacing24.dimen))
            WWText(
                text = stringResource(R.string.food_tracking_nothing_to_see),
                textStyle = WWTextStyle.headerSmall
            )
            // Only the description sets TextAlign.Center. The heading relies on the column's
            // horizontal centring, which centres the text block but not the individual lines if
            // the text wraps.
            WWText(
                text = stringResource(R.string.my_grocery_list_empty_state_description),
                textAlign = TextAlign.Center
            )
            // The top padding separates the button from the description, and the button uses LARGE
            // size where the header row's buttons use SMALL.
            TextButton(
                onClick = onGoToRecipesClick,
                text = stringResource(R.string.my_grocery_list_empty_cta),
                size = ButtonSize.LARGE,
                modifier = Modifier.padding(top = Spacing12.dimen)
            )
        }

    }
}
