/*
 * Renders a tappable raised card with a centred icon coin, a title of up to two lines and a
 * circular badge at the top-right corner that shows a minus icon when isAdded is true and a plus
 * icon otherwise. The String overload wraps the title in an AnnotatedString and passes everything
 * to the AnnotatedString overload, which builds the layout. The badge composable receives only
 * isAdded from that overload. The card is a single accessibility node whose description is chosen
 * from the remove or add string resource by isAdded, and taps go to onClick through
 * noIndicationClickable. Test tags on the title, icon and badge let UI tests find each part.
 */
package com.belvarex.designsystem.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.tagsbadges.CoinSize
import com.belvarex.designsystem.tagsbadges.CoinStyle
import com.belvarex.designsystem.tagsbadges.IconCoin
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun EditSecondaryCategoryCard(
    title: String,
    icon: WWIcon.Tintable,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconTint: NamedColor = WWTheme.systemTokens.iconBlueCornInverse,
    isAdded: Boolean = false,
) {
    // The defaults for modifier, iconTint and isAdded are declared separately here, so they match
    // the other overload only while both declarations are kept identical.
    EditSecondaryCategoryCard(
        title = AnnotatedString(title),
        icon = icon,
        onClick = onClick,
        modifier = modifier,
        iconTint = iconTint,
        isAdded = isAdded,
    )
}

@Composable
fun EditSecondaryCategoryCard(
    title: AnnotatedString,
    icon: WWIcon.Tintable,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconTint: NamedColor = WWTheme.systemTokens.iconBlueCornInverse,
    isAdded: Boolean = false,
) {
    // The context is captured here, during composition, because the semantics lambda below is not
    // composable and cannot read LocalContext itself.
    val context = LocalContext.current
    // These minimums come before the caller's modifier in the chain, so a smaller fixed size set
    // by the caller is coerced up to 100 by 116 dp. The same chain is reused on the inner Column.
    val cardDefaultsModifier = Modifier
        .widthIn(min = 100.dp)
        .heightIn(min = 116.dp)

    Box(
        modifier = cardDefaultsModifier.then(modifier)
            .semantics(mergeDescendants = true) {
                // For example, isAdded = true selects the remove string, and false selects the add
                // string.
                contentDescription = if (isAdded) {
                    `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.edit_secondary_category_card_remove)
                } else {
                    `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.edit_secondary_category_card_add)
                }
            }
            .noIndicationClickable { onClick() },
        contentAlignment = Alignment.TopStart,
    ) {
        // The badge is declared before the Surface and would be painted beneath it. The infinite
        // zIndex draws it on top, and the negative y offset lifts it so it sits across the card's
        // top edge.
        CardEditingBadge(
            modifier = Modifier
                .testTag(EDIT_TEST_TAG_BADGE)
                .align(Alignment.TopEnd)
                .zIndex(Float.POSITIVE_INFINITY)
                .offset(y = -8.5.dp),
            isAdded = isAdded,
        )


        Surface(
            modifier = Modifier.fillMaxSize(),
            color = CardDefaults.background,
            contentColor = iconTint,
            border = CardType.Raised.border,
            elevation = CardType.Raised.elevation,
            shape = CardDefaults.shape,
        ) {
            // The start padding is 12 dp and the end padding is 8 dp, so the space around the
            // content is not mirrored horizontally, while the top and bottom both get 24 dp.
            Column(
                modifier = cardDefaultsModifier
                    .align(Alignment.Center)
                    .padding(
                        start = Spacing12.dimen,
                        top = Spacing24.dimen,
                        end = Spacing8.dimen,
                        bottom = Spacing24.dimen
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                IconCoin(
                    icon = icon,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .testTag(EDIT_CARD_TEST_TAG_ICON),
                    coinSize = CoinSize.SIZE_40,
                    style = CoinStyle.LIGHT,
                )

                // A long title wraps to a second line, and any text beyond that is cut off with an
                // ellipsis.
                WWText(
                    text = title,
                    modifier = Modifier
                        .testTag(EDIT_CARD_TEST_TAG_TITLE)
                        .align(Alignment.CenterHorizontally)
                        .padding(top = Spacing8.dimen),
                    color = WWTheme.systemTokens.textGreyInverse,
                    textStyle = WWTextStyle.overline,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
    }
}

/**
 * Draws a 35 dp grey circle that holds a 24 dp tinted icon in its centre. The sign and colour of
 * the icon both follow isAdded.
 */
@Composable
private fun CardEditingBadge(
    modifier: Modifier = Modifier,
    isAdded: Boolean = false,
) {
    Box(
        modifier = modifier
            .size(35.dp)
            .clip(WWTheme.shapes.full.shape)
            .background(WWTheme.systemTokens.bgGrey.colorRef),
        contentAlignment = Alignment.TopStart,
    ) {
        // An added item gets the destructive inverse tint to go with the minus icon. Otherwise it
        // gets the success fill to go with the plus icon.
        val iconTint = when (isAdded) {
            true -> WWTheme.systemTokens.iconDestructiveInverse
            false -> WWTheme.systemTokens.fillSuccess
        }

        val tintColor = ColorFilter.tint(iconTint.colorRef)
        val vectorIcon = when (isAdded) {
            true -> R.drawable.ic_tintable_subtract_minus_circle
            else -> R.drawable.ic_tintable_add_plus_circle
        }

        // The content description is null because the parent's merged semantics already describe
        // what a tap does.
        Image(
            painter = painterResource(vectorIcon),
            contentDescription = null,
            modifier = Modifier
                .size(Spacing24.dimen)
                .align(Alignment.Center)
                .fillMaxSize()
                .clip(WWTheme.shapes.full.shape)
                .background(WWTheme.systemTokens.bgGrey.colorRef),
            contentScale = ContentScale.Crop,
            colorFilter = tintColor,
        )
    }
}

/**
 * The title and icon tags are public so that tests can find them. The badge tag is private, so
 * only this file can use it.
 */
val EDIT_CARD_TEST_TAG_TITLE = "EDIT_CARD_TEST_TAG_TITLE"
val EDIT_CARD_TEST_TAG_ICON = "EDIT_CARD_TEST_TAG_ICON"
private val EDIT_TEST_TAG_BADGE = "EDIT_TEST_TAG_BADGE"
