/*
 * Gives four stored composable text slots for a featured content card. One is an outer title drawn
 * in its own outer color. The other three are a label, a title and a body drawn in the card's text
 * color. Line limits differ per slot: the label gets one, the body two, the title four, and the
 * outer title sets none here.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.legacy.BodyText1
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.designsystem.typography.legacy.H4Text

/**
 * The top padding comes from the card's vertical padding, and a fixed 8dp below separates the
 * title from what follows.
 */
internal val featuredContentOuterTitle: @Composable (text: String) -> Unit =
{ title ->
    H4Text(
        text = title,
        modifier = Modifier.padding(
            top = FeaturedContentCardDefaults.Dimens.paddingVertical,
            bottom = 8.dp), color = FeaturedContentCardDefaults.Colors.outerText)
}

internal val featuredContentCardBody: @Composable (text: String) -> Unit =
{ title ->
    BodyText2(
        text = title,
        color = FeaturedContentCardDefaults.Colors.cardText,
        maxLines = 2)
}

/**
 * The label is uppercased before display, so callers pass ordinary case.
 */
internal val featuredContentCardLabel: @Composable (text: String) -> Unit =
{ title ->
    BodyText1(
        text = title.uppercase(),
        color = FeaturedContentCardDefaults.Colors.cardText,
        maxLines = 1)
}

internal val featuredContentCardTitle: @Composable (text: String) -> Unit =
{ title ->
    H4Text(
        text = title,
        color = FeaturedContentCardDefaults.Colors.cardText,
        maxLines = 4,
        overflow = BlockDefaults.Text.overflow
    )
}
