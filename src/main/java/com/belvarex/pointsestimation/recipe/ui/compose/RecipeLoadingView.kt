/*
 * Shows a full-screen waiting state: a coin loader with a centered label under it, read from the
 * importing_recipe_text string resource. Both sit in one column centered on both axes, so the pair
 * stays in the middle of whatever space the caller gives.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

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

import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.typography.WWText
import com.belvarex.pointsestimation.recipe.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.typography.WWTextStyle

@Composable
internal fun RecipeLoadingView() {
    // fillMaxSize gives the column spare height. Without it the column would only wrap its
    // children, and Arrangement.Center would have nothing to distribute.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(Spacing16.dimen),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CoinLoader()
        // fillMaxWidth combined with TextAlign.Center centers each wrapped line of a long label,
        // not just the text block as a whole.
        WWText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = Spacing24.dimen
                ),
            text = stringResource(R.string.importing_recipe_text),
            color = WWTheme.systemTokens.textDarkInverse,
            textAlign = TextAlign.Center,
            style = WWTextStyle.labelLarge,
        )
    }
}
