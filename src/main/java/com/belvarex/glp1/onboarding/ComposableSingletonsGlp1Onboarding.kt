/*
 * Holds two composable content lambdas for the onboarding screens as properties of a singleton
 * object, so each lambda is created once with the object and shared by every caller. lambda1 draws
 * a back navigation icon for the top app bar. lambda3 lays out a points card: a gradient-bordered
 * ring holding a number and caption, next to a title and body text. Both lambdas run with a
 * ColumnScope receiver, so they must be invoked inside a Column.
 */
package com.belvarex.glp1.onboarding

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.typography.WWText
import com.belvarex.glp1.R
import com.belvarex.glp1.common.Glp1TopAppBar
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.WWGradients
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.uicomponents.colorcircle.ColorCircle

/**
 * Silences the lint check on lambda naming, since the properties use numbered names.
 */
@Suppress("LambdaName")
object ComposableSingletonsGlp1Onboarding {
    internal val lambda1: @Composable() ColumnScope.() -> Unit = {
        Glp1TopAppBar.Icon(Glp1TopAppBar.NavigationIcon.Back)
    }

    /**
     * The row puts 16 dp between the ring and the text column, pads all sides by 16 dp and centres
     * both children vertically.
     */
    internal val lambda3: @Composable() ColumnScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing16.dimen),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(Spacing16.dimen)
        ) {

            // The 6 dp border is drawn with CircleShape, so the blue-purple horizontal gradient
            // follows the round outline.
            ColorCircle(
                WWTheme.systemTokens.bgLight.colorRef,
                110.dp,
                Modifier.border(6.dp, Brush.horizontalGradient(WWGradients.bluePurpleLinearHorizontal.colors), CircleShape)
            ) {

                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                    // The number is a literal, while the caption under it comes from string
                    // resources.
                    WWText(
                        "28",
                        style = WWTextStyle.title,
                        color = WWTheme.systemTokens.textDarkInverse
                    )
                    WWText(
                        stringResource(
                            id = R.string.glp1_onboarding_points_ring_text
                        ),
                        style = WWTextStyle.bodySmall,
                        color = WWTheme.systemTokens.textDarkInverse
                    )
                }
            }
            // This column sits right of the ring and left-aligns the title and body.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Kotlin's uppercase() is locale-independent, so the overline title is always
                // shown in capitals, whatever the casing in the resource.
                WWText(
                    text = stringResource(
                        id = R.string.glp1_onboarding_points_card_title
                    ).uppercase(),
                    style = WWTextStyle.overline,
                    color = WWTheme.systemTokens.textDarkInverse
                )
                // The 8 dp top padding separates the body from the title above it.
                WWText(
                    text = stringResource(
                        id = R.string.glp1_onboarding_points_card_body
                    ),
                    style = WWTextStyle.bodySmall,
                    modifier = Modifier.padding(top = Spacing8.dimen),
                    color = WWTheme.systemTokens.textDarkInverse
                )
            }
        }
    }
}
