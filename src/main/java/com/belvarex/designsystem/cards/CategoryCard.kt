/*
 * Draws a clickable category card. An icon sits beside or above a label of at most two lines,
 * which is cut off with an ellipsis, all inside a Surface. The Surface takes its shape and
 * background from CardDefaults and its border and elevation from the given CardType. The
 * orientation chooses both a minimum-size modifier and whether CardLayout places the icon and
 * label in a Row or a Column. The same size modifier is applied to the Surface and again to the
 * inner layout.
 */
package com.belvarex.designsystem.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.typography.WWTextStyle

/**
 * Used to represent a category, where the card is clickable.
 *
 * CategoryCard supports two layouts with configuration driven by the [orientation] param.
 * Horizontal orientation has min height of 56.dp, and takes horizontal space.
 * Vertical orientation has min width of 100.dp, and takes vertical space.
 *
 * @param type Contains border and elevation settings used to display this card.
 * @param iconTint tint applied to the card's icon
 * @param onClick Callback for interactions.
 */
@Composable
fun CategoryCard(
    label: AnnotatedString,
    icon: WWIcon.Tintable,
    type: CardType,
    orientation: CardOrientation,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconTint: NamedColor = WWTheme.systemTokens.iconBlueCornInverse,
) {

    // Remembered per orientation, so the size modifier is rebuilt only when the orientation
    // changes; horizontal cards get a 56.dp minimum height and vertical cards a 100.dp minimum
    // width.
    val containerSize =
        remember(orientation) {
            when (orientation) {
                CardOrientation.Horizontal -> Modifier.heightIn(min = 56.dp)
                CardOrientation.Vertical -> Modifier.widthIn(min = 100.dp)
            }
        }

    val background = CardDefaults.background
    val border = type.border
    val elevation = type.elevation
    val shape = CardDefaults.shape
    // The size floor is placed ahead of the caller's modifier in the chain, and descendants are
    // merged into one semantics node so the card is announced as a single clickable element.
    Surface(
        modifier =
        containerSize
            .then(modifier)
            .semantics(mergeDescendants = true) {}
            .noIndicationClickable(onClick = onClick),
        shape = shape,
        color = background,
        border = border,
        elevation = elevation,
        iconColor = iconTint,
    ) {
        when (orientation) {
            CardOrientation.Horizontal -> {
                // fillMaxHeight lets the row stretch to the Surface's height, so the icon and
                // label stay vertically centred when the card grows past 56.dp.
                Row(
                    modifier = containerSize.padding(Spacing16.dimen).fillMaxHeight(),
                    horizontalArrangement = Arrangement.spacedBy(Spacing16.dimen),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CardLayout(icon = icon, label = label)
                }
            }

            CardOrientation.Vertical -> {
                Column(
                    modifier = containerSize.padding(Spacing16.dimen),
                    verticalArrangement = Arrangement.spacedBy(Spacing16.dimen),
                    horizontalAlignment = Alignment.Start,
                ) {
                    CardLayout(icon = icon, label = label)
                }
            }
        }
    }
}

@Composable
private fun CardLayout(
    icon: WWIcon.Tintable,
    label: AnnotatedString,
) {
    // The icon has no description of its own; the label supplies the card's accessible text
    // through the merged semantics.
    Icon(icon = icon, contentDescription = null)
    WWText(
        text = label,
        style = WWTextStyle.labelMedium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}
