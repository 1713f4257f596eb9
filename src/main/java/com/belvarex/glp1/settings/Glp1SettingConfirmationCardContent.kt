/*
 * Draws a confirmation card's body: a fixed-height image, two placeholder bars beneath it, and an
 * overlay picked from the Either value. A Left holds only points and draws one white-ringed
 * PointCoin. A Right holds a Triple, and draws its produce and protein values as two
 * gradient-ringed circles. Both overlays share one modifier that pins them to the top end of the
 * outer Box. That modifier pushes them down so they sit across the image's bottom edge.
 */
package com.belvarex.glp1.settings

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.tagsbadges.pointcoins.PointCoin
import com.belvarex.designsystem.tagsbadges.pointcoins.PointSize
import com.belvarex.designsystem.tagsbadges.pointcoins.PointType
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation_data.Points
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.functional.Either
import com.belvarex.glp1.round
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.WWGradients
import com.belvarex.theme.spacing.Spacing28
import com.belvarex.theme.spacing.Spacing40
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.uicomponents.colorcircle.ColorCircle

// Card body: header image with placeholder lines, overlaid at the top end by the point coin
// or by the produce and protein badges.
internal class Glp1SettingConfirmationCardContent(
    private val values: Either<Points, Triple<Points, Produce, Protein>>,
    @DrawableRes private val image: Int,
) {
    /**
     * Must be called from a composable; the class only holds the data, so each recomposition
     * rebuilds the layout from values and image.
     */
    @Composable
    fun invoke(columnScope: ColumnScope) {
        // Shared by the image and the overlay's top padding, so changing it moves the image edge
        // and the overlay together.
        val imageHeight = 113.dp
        // Roughly the overlay's height; for a Right it matches the badges' Spacing40 size. Half of
        // it is taken off the image height so the overlay is centred on the image's lower edge.
        // For example, a 40dp offset gives 113 − 20 = 93dp of top padding.
        val coinOffset = when (values) {
            is Either.Left<Points> -> Spacing28.dimen
            is Either.Right<*> -> Spacing40.dimen
        }
        // The Box stacks the column and the overlay, and the overlay is declared after the column
        // so it paints on top of the image.
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Null contentDescription marks the image as decorative; FillWidth scales it to
                // the width while its height stays fixed at imageHeight.
                Image(
                    painter = painterResource(id = image),
                    contentDescription = null,
                    modifier = Modifier.height(imageHeight),
                    contentScale = ContentScale.FillWidth,
                )
                // Read here so both bars take the colour of the surrounding content.
                val contentColor = LocalContentColor.current
                // fillMaxSize with SpaceBetween puts the first bar at the top and the second at
                // the bottom of the space left under the image, inset by 14dp.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(14.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    ColorCircle(contentColor, 12.dp, Modifier.width(44.dp))
                    ColorCircle(contentColor, 12.dp, Modifier.width(90.dp))
                }
            }
            // align comes from the outer Box's scope, so this modifier is valid only inside that
            // Box, where both branches below use it.
            val coinMod = Modifier
                .align(Alignment.TopEnd)
                .padding(
                    top = imageHeight - (coinOffset / 2),
                    end = Spacing8.dimen,
                )
            // The when smart-casts values, so values.value is Points in the Left branch and the
            // Triple in the Right branch.
            when (values) {
                is Either.Left<Points> -> PointCoin(
                    pointType = PointType.FOOD,
                    pointSize = PointSize.SMALL,
                    modifier = coinMod.then(
                        Modifier.border(
                            2.dp,
                            WWTheme.systemTokens.borderWhite.colorRef,
                            CircleShape,
                        ),
                    ),
                    points = values.value,
                )

                is Either.Right<Triple<Points, Produce, Protein>> -> Box(
                    modifier = coinMod,
                    contentAlignment = Alignment.TopStart,
                ) {
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen),
                    ) {
                        // Modifier order matters: clip then background fills a circle, and the 2dp
                        // padding moves the gradient border inward, leaving a ring of card fill
                        // around it.
                        Box(
                            modifier = Modifier
                                .size(Spacing40.dimen)
                                .clip(CircleShape)
                                .background(WWTheme.systemTokens.fillCard.colorRef)
                                .padding(2.dp)
                                .border(
                                    2.dp,
                                    brush = Brush.verticalGradient(WWGradients.glp1Product.colors),
                                    shape = CircleShape,
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Shows the Triple's second element, the Produce value, passed through
                            // round(0).
                            WWText(
                                text = values.value.second.value.round(0),
                                color = WWTheme.systemTokens.glp1Produce,
                                style = WWTextStyle.headerLarge,
                            )
                        }
                        // Built the same way as the produce badge, but with the protein gradient
                        // and colour.
                        Box(
                            modifier = Modifier
                                .size(Spacing40.dimen)
                                .clip(CircleShape)
                                .background(WWTheme.systemTokens.fillCard.colorRef)
                                .padding(2.dp)
                                .border(
                                    2.dp,
                                    brush = Brush.verticalGradient(WWGradients.glp1Protein.colors),
                                    shape = CircleShape,
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Shows the Triple's third element, the Protein value, passed through
                            // round(0).
                            WWText(
                                text = values.value.third.value.round(0),
                                color = WWTheme.systemTokens.glp1Protein,
                                style = WWTextStyle.headerLarge,
                            )
                        }
                    }
                }
            }
        }
    }
}
