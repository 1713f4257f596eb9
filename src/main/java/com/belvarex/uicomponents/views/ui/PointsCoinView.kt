/*
 * Draws a round points coin with the points text centred on it and, if enabled, a small plus badge
 * over its top-right corner. Both public composables take the same steps. They read the size and
 * colour profile from their configuration and turn half the size into a pixel radius. Inside a
 * rotated Canvas they draw an optional border ring, then a gradient or solid fill, and they lay
 * the text over the Canvas in the same Box. They differ only in the text:
 * BalanceDesignPointsCoinView uses WWText in white header style, while PointsCoinView uses bold
 * BodyText3 coloured by the profile's fontColorResId. The private PointsCoinPlusView draws the
 * badge both of them use.
 */
package com.belvarex.uicomponents.views.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.WWText
import com.belvarex.designsystem.typography.legacy.BodyText3
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.uicomponents.views.R

/**
 * Coin variant whose label is WWText in white headerSmall style, so the profile's font colour is
 * not used here; the drawing and accessibility steps match PointsCoinView.
 */
@Composable
fun BalanceDesignPointsCoinView(
    points: String = "0",
    modifier: Modifier = Modifier,
    configuration: BalanceDesignPointsCoinViewConfiguration = BalanceDesignPointsCoinViewConfiguration()
) {
    // The configured size is a plain number taken as dp, and it sets both the Canvas width and
    // height, so the Canvas is always square.
    val pointsCoinSize = configuration.size.value.dp

    // The radius is half the size, in pixels. For example, a size of 40 gives 20dp, which is 40px
    // at density 2, so the fill circle exactly touches the Canvas edges.
    val radius = with(LocalDensity.current) { (pointsCoinSize / 2).toPx() }

    val borderColor = colorResource(configuration.colorProfile.borderColorResId)
    val background = configuration.colorProfile.background
    val backgroundStartColor = colorResource(background.startColor)
    val backgroundEndColor = colorResource(background.endColor)

    // The context is read here because the semantics lambda below is not composable and cannot
    // read LocalContext itself.
    val context = LocalContext.current
    // The solid fill always uses this fixed resource and ignores the profile background, which is
    // used only when gradient is on.
    val solidBlueColor = colorResource(R.color.view_points_coin_solid_blue_bg_color)

    Box(
        modifier = modifier,
    ) {
        Box(
            modifier = Modifier,
        ) {
            Canvas(
                modifier =
                    Modifier
                        .size(pointsCoinSize)
                        // rotate to get the correct starting point for gradient bg
                        .rotate(-90f),
            ) {
                // The border is drawn first and 1.5dp larger than the fill. The fill then covers
                // its centre and leaves a 1.5dp ring, which extends past the Canvas bounds.
                if (configuration.showCoinBorder) {
                    drawCircle(
                        color = borderColor,
                        radius = 1.5.dp.toPx() + radius,
                    )
                }
                if (configuration.gradient) {
                    // Because the Canvas is square, start and end fall on its corners: with a 40px
                    // radius on an 80px Canvas they are (0,0) and (80,80). After the -90 degree
                    // rotation, the start colour shows at the bottom-left and the end colour at
                    // the top-right.
                    drawCircle(
                        brush =
                            Brush.linearGradient(
                                colors = listOf(backgroundStartColor, backgroundEndColor),
                                start =
                                    Offset(
                                        x = size.width / 2 - radius,
                                        y = size.height / 2 - radius,
                                    ),
                                end =
                                    Offset(
                                        x = size.width / 2 + radius,
                                        y = size.height / 2 + radius,
                                    ),
                            ),
                        radius = radius,
                    )
                } else {
                    drawCircle(
                        color = solidBlueColor,
                        radius = radius,
                    )
                }
            }

            // Centring the text in the inner Box places it over the Canvas, because that Box is
            // sized by the Canvas.
            WWText(
                text = points,
                color = NamedColor.white,
                style = WWTextStyle.headerSmall,
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .semantics(mergeDescendants = false) {
                            // The spoken label is the formatted string filled with the raw points
                            // text, so the coin is announced with its points rather than the bare
                            // number.
                            contentDescription = context.getString(R.string.points_coin_ada_label, points)
                        },
                textAlign = TextAlign.Center,
            )
        }

        // The badge aligns to the outer Box's top-end corner and is nudged 2dp right and 2dp up,
        // so it overlaps the coin's corner and sits partly outside it.
        if (configuration.showPlus) {
            PointsCoinPlusView(
                modifier =
                    Modifier
                        .align(Alignment.TopEnd)
                        .offset(2.dp, (-2).dp),
            )
        }
    }
}

/**
 * Coin variant whose label is bold BodyText3 coloured by the profile's fontColorResId; the layout,
 * drawing and semantics are the same as BalanceDesignPointsCoinView.
 */
@Composable
fun PointsCoinView(
    points: String = "0",
    modifier: Modifier = Modifier,
    configuration: PointsCoinViewConfiguration = PointsCoinViewConfiguration()
) {
    val pointsCoinSize = configuration.size.value.dp

    val radius = with(LocalDensity.current) { (pointsCoinSize / 2).toPx() }

    val borderColor = colorResource(configuration.colorProfile.borderColorResId)
    val background = configuration.colorProfile.background
    val backgroundStartColor = colorResource(background.startColor)
    val backgroundEndColor = colorResource(background.endColor)

    val context = LocalContext.current
    val solidBlueColor = colorResource(R.color.view_points_coin_solid_blue_bg_color)

    Box(
        modifier = modifier,
    ) {
        Box(
            modifier = Modifier,
        ) {
            Canvas(
                modifier =
                    Modifier
                        .size(pointsCoinSize)
                        // rotate to get the correct starting point for gradient bg
                        .rotate(-90f),
            ) {
                if (configuration.showCoinBorder) {
                    drawCircle(
                        color = borderColor,
                        radius = 1.5.dp.toPx() + radius,
                    )
                }
                // This gradient runs along the Canvas diagonal from corner to corner, and the
                // rotation above turns it so it starts at the bottom-left.
                if (configuration.gradient) {
                    drawCircle(
                        brush =
                            Brush.linearGradient(
                                colors = listOf(backgroundStartColor, backgroundEndColor),
                                start =
                                    Offset(
                                        x = size.width / 2 - radius,
                                        y = size.height / 2 - radius,
                                    ),
                                end =
                                    Offset(
                                        x = size.width / 2 + radius,
                                        y = size.height / 2 + radius,
                                    ),
                            ),
                        radius = radius,
                    )
                } else {
                    // This colour comes from the same fixed resource as in the other variant and
                    // does not depend on the colour profile.
                    drawCircle(
                        color = solidBlueColor,
                        radius = radius,
                    )
                }
            }

            // The text colour is resolved from the profile at composition, so a different profile
            // can give a different label colour on the same fill.
            BodyText3(
                text = points,
                fontWeight = FontWeight.Bold,
                color = colorResource(configuration.colorProfile.fontColorResId),
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .semantics(mergeDescendants = false) {
                            contentDescription = context.getString(R.string.points_coin_ada_label, points)
                        },
                textAlign = TextAlign.Center,
            )
        }

        if (configuration.showPlus) {
            PointsCoinPlusView(
                modifier =
                    Modifier
                        .align(Alignment.TopEnd)
                        .offset(2.dp, (-2).dp),
            )
        }
    }
}

/**
 * Draws a small filled circle with a plus sign across it. The test tag lets tests find the badge
 * whenever showPlus is set.
 */
@Composable
private fun PointsCoinPlusView(modifier: Modifier = Modifier) {
    val plusColor = colorResource(R.color.view_points_coin_plus_text_color)
    val backgroundColor = colorResource(R.color.view_points_coin_plus_bg_color)
    val plusBorderWidth = 2.dp
    val plusRadius = 7.dp
    val plusBorderLength = 4.dp
    // The Canvas has no size of its own. Padding of plusRadius on each side gives a 14dp square
    // footprint, and the drawing origin sits at its centre.
    Canvas(
        modifier =
            modifier
                .testTag("pointsCoinPlusViewTag")
                .padding(plusRadius)
                // avoid the canvas getting clipped, allows the canvas to
                // expand beyond its parent constraints
                .wrapContentSize(),
    ) {
        // DrawScope is a Density, so the dp values convert to pixels at the current screen
        // density.
        val radius = plusRadius.toPx()
        val borderLength = plusBorderLength.toPx()
        val borderWidth = plusBorderWidth.toPx()
        // With no center given, the circle is centred on the origin, so a 7dp radius fills the
        // 14dp padded footprint.
        drawCircle(
            color = backgroundColor,
            radius = radius,
        )
        // Each bar runs from -4dp to 4dp through the origin, making an 8dp line with a 2dp stroke
        // that stays inside the 7dp circle.
        drawLine(
            color = plusColor,
            start = Offset(0f, -borderLength),
            end = Offset(0f, borderLength),
            strokeWidth = borderWidth,
        )
        drawLine(
            color = plusColor,
            start = Offset(-borderLength, 0f),
            end = Offset(borderLength, 0f),
            strokeWidth = borderWidth,
        )
    }
}
