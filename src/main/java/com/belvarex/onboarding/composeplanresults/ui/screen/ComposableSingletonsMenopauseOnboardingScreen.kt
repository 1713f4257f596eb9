/*
 * Holds fixed composable lambdas for the menopause onboarding flow. One lays out a row of three
 * nutrition cards. Three others each call a single screen composable with no arguments. Because
 * they are object fields, each lambda is created once and the same instance is reused wherever it
 * is referenced.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.cards.CardOrientation
import com.belvarex.designsystem.cards.SecondaryCategoryCard
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.onboarding.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.trends.ui.common.extensions.toAnnotatedString

object ComposableSingletonsMenopauseOnboardingScreen {
    // Row of nutrition cards: protein, fiber and calcium
    internal val nutritionCardsRow: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The modifier chain runs in order. It sets a fixed 128.dp height. Then weight(1f)
            // lets the three cards share the full row width equally, so a 360dp row gives each
            // card 120dp. Horizontal Spacing8 padding applies inside that share, so neighbouring
            // cards sit two Spacing8 apart. Last, align(Top) overrides the row's CenterVertically.
            SecondaryCategoryCard(
                title = `$InternalALPlugin`.getStringCompose(R.string.nutrition_protein_title),
                subtitle = "10g",
                icon = WWIcon.Tintable.chickenLeg,
                onClick = {},
                modifier = Modifier
                    .height(128.dp)
                    .weight(1f)
                    .padding(horizontal = Spacing8.dimen)
                    .align(Alignment.Top),
                orientation = CardOrientation.Vertical,
                iconTint = WWTheme.systemTokens.iconGreyInverse
            )
            // Same layout as the protein card; only the title resource, subtitle text and icon
            // differ.
            SecondaryCategoryCard(
                title = `$InternalALPlugin`.getStringCompose(R.string.nutrition_fiber_title),
                subtitle = "10g",
                icon = WWIcon.Tintable.vegetablesBroccoli,
                onClick = {},
                modifier = Modifier
                    .height(128.dp)
                    .weight(1f)
                    .padding(horizontal = Spacing8.dimen)
                    .align(Alignment.Top),
                orientation = CardOrientation.Vertical,
                iconTint = WWTheme.systemTokens.iconGreyInverse
            )
            // Unlike the other two cards, this one converts both its title and subtitle with
            // toAnnotatedString before passing them in.
            SecondaryCategoryCard(
                title = `$InternalALPlugin`.getStringCompose(R.string.nutrition_calcium_title).toAnnotatedString(),
                subtitle = "1,000mg".toAnnotatedString(),
                icon = WWIcon.Tintable.milk,
                onClick = {},
                modifier = Modifier
                    .height(128.dp)
                    .weight(1f)
                    .padding(horizontal = Spacing8.dimen)
                    .align(Alignment.Top),
                orientation = CardOrientation.Vertical,
                iconTint = WWTheme.systemTokens.iconGreyInverse
            )
        }
    }

    @JvmField
    internal val lambda1: @Composable () -> Unit = { MenopauseOnboardingScreen() }

    @JvmField
    internal val lambda2: @Composable () -> Unit = {
        OverlappingThreeCardLayout()
    }

    @JvmField
    internal val lambda3: @Composable () -> Unit = { MenopauseOnboardingWorkshopContainer() }
}
