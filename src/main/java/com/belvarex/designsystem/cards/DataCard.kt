/*
 * Renders a card with a small title label above a larger data value, drawn on a themed surface
 * that can be tapped and can show a trailing chevron. Shape and background are the same for every
 * card, while border and elevation come from the given card type. A click handler is attached only
 * when a callback is supplied, and the children's semantics are merged so accessibility services
 * treat the card as one element.
 */
package com.belvarex.designsystem.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * Data Cards are used to show a metric or data point to a user. They can optionally be
 * tappable and show a trailing chevron icon.
 */
@Composable
public fun DataCard(
    type: CardType,
    title: String,
    dataPoint: String,
    hasTrailingIcon: Boolean = false,
    onCardClicked: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    val shape = CardDefaults.shape
    val border: BorderStroke? = type.border
    val background = CardDefaults.background
    val elevation = type.elevation

    // A null callback leaves the card with no click handling at all, rather than a click that does
    // nothing.
    val tappableModifier = onCardClicked?.let {
        Modifier.noIndicationClickable { onCardClicked() }
    } ?: Modifier

    // The caller's modifier comes first, so its size and padding wrap the clickable area. The
    // semantics merge comes last, so the title and value are read out together.
    Surface(
        modifier = modifier
            .wrapContentHeight()
            .then(tappableModifier)
            .semantics(mergeDescendants = true) { },
        shape = shape,
        color = background,
        border = border,
        elevation = elevation,
    ) {
        // When the chevron is shown, the end padding drops from 16dp to 0. The icon's own 4dp end
        // padding then sets its gap from the card edge, and the value row also extends to the
        // edge.
        Column(
            modifier = Modifier.padding(
                start = Spacing16.dimen,
                top = Spacing16.dimen,
                end = if (hasTrailingIcon) 0.dp else Spacing16.dimen,
                bottom = Spacing16.dimen,
            ),
            verticalArrangement = Arrangement.spacedBy(Spacing8.dimen),
            horizontalAlignment = Alignment.Start,
        ) {
            // SpaceBetween pushes the chevron to the far end of the title row, whatever the
            // title's length.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                WWText(
                    text = title,
                    color = WWTheme.systemTokens.textGreyInverse,
                    style = WWTextStyle.overline,
                )

                if (hasTrailingIcon) {
                    // The null content description keeps the chevron out of accessibility output,
                    // so the merged node carries only the title and value text.
                    Icon(
                        icon = WWIcon.Tintable.chevronRight,
                        contentDescription = null,
                        modifier = Modifier.padding(end = Spacing4.dimen),
                        tint = WWTheme.systemTokens.iconGreyInverse,
                    )
                }
            }

            // The value sits 8dp below the title because of the column's spacedBy arrangement.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                WWText(
                    text = dataPoint,
                    color = WWTheme.systemTokens.textDarkInverse,
                    style = WWTextStyle.headerSmall,
                )
            }
        }
    }
}
