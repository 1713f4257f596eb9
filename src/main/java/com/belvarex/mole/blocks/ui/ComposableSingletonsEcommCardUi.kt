/*
 * Supplies three stored composable slots for a commerce card: a one-line price, a pill-shaped
 * promo label and a lambda that draws nothing. Colors, maximum width and padding all come from
 * EcommCardDefaults, so restyling happens there rather than in these lambdas.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.belvarex.designsystem.typography.legacy.BodyText1
import com.belvarex.designsystem.typography.legacy.BodyText2

internal val ecommCardPrice: @Composable (text: String) -> Unit =
        { text ->
            BodyText2(
                    text = text,
                    color = EcommCardDefaults.priceColor,
                    maxLines = 1,
                    overflow = BlockDefaults.Text.overflow,
            )
        }

/**
 * The Surface clips to a circle shape and caps the width. The inner Box paints the background
 * inside that clip. The text is padded so it stays clear of the rounded ends, and it shows as one
 * centered line.
 */
internal val ecommCardPromoText: @Composable (text: String) -> Unit =
        { text ->
            Surface(shape = CircleShape, modifier = Modifier.widthIn(max = EcommCardDefaults.promoTextMaxWidth)) {
                Box(contentAlignment = Alignment.TopStart, modifier = Modifier.background(EcommCardDefaults.promoTextBackground)) {
                    BodyText1(
                            text = text,
                            modifier = Modifier.padding(EcommCardDefaults.Padding.promoText),
                            color = EcommCardDefaults.promoTextContent,
                            maxLines = 1,
                            overflow = BlockDefaults.Text.overflow,
                            textAlign = TextAlign.Center
                    )
                }

            }
        }

/**
 * Draws nothing, so it can fill a slot that must be given but should show no content.
 */
internal val ecommCardEmptyContent: @Composable (() -> Unit) =
        {
        }
