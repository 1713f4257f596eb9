/*
 * Renders a fixed-size, clickable e-commerce card for a Block whose data is an EcommCard. The
 * image fills the upper part, with a centred title above a price and promo row. On tap,
 * EcommCardUi passes the context, request id and analytics screen data, read from composition
 * locals, to ActionHandler.handleClick inside a coroutine, along with the card's action and the
 * block id. EcommPriceAndPromo lays out the optional price and promo texts and places EcommDivider
 * between them only when both have text. Content that is not an EcommCard is logged and draws
 * nothing.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.designsystem.typography.legacy.H3Text
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.EcommCard
import com.belvarex.mole.blocks.ui.components.CardImage
import com.belvarex.mole.blocks.ui.components.NonNullOrEmptyText
import com.belvarex.mole.blocks.util.ActionHandler
import com.belvarex.mole.content.LocalRequestId
import com.belvarex.mole.extensions.clickableSingle

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Height and width come from EcommCardDefaults rather than from the content, so a long title is
 * held to its line limit instead of stretching the card.
 */
@Composable
fun EcommCardUi(
    content: Block,
    modifier: Modifier = Modifier
) {
    // A failed safe cast returns early from the composable, so a block with mismatched data emits
    // no UI instead of throwing, and the failure shows only in the log.
    val data = content.data as? EcommCard ?: run {
        Timber.e("${EcommCard::class.java.simpleName} casting failed")
        return
    }

    // These values are read during composition and captured by the click lambda, so a click
    // reports the values from the most recent composition.
    val context = LocalContext.current
    val requestId = LocalRequestId.current
    val scope = rememberCoroutineScope()
    val screenData = LocalAnalyticsScreenData.current

    // Merging descendants makes accessibility services treat the image, title and texts as one
    // clickable element.
    Card(
        modifier = modifier
            .height(height = EcommCardDefaults.cardHeight)
            .width(width = EcommCardDefaults.cardWidth)
            .clickableSingle {
                // handleClick runs in a coroutine on the scope from rememberCoroutineScope, which
                // is cancelled when this card leaves the composition.
                scope.launch {
                    ActionHandler.handleClick(
                        action = data.action,
                        context = context,
                        contentId = content.id,
                        requestId = requestId,
                        screenData = screenData
                    )
                }
            }
            .semantics(mergeDescendants = true) {},
        shape = BlockDefaults.Shape.default,
        elevation = BlockDefaults.cardElevation
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The image box takes 60% of the height the card allows, and the text column below
            // gets what remains.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(fraction = 0.6f),
                contentAlignment = Alignment.TopStart
            ) {
                CardImage(image = data.image)
            }
            Column(
                modifier = Modifier
                    .padding(EcommCardDefaults.Padding.contentInset)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(
                    space = EcommCardDefaults.contentSpacing
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The title is capped at two centred lines, and its overflow handling comes from
                // the shared block defaults.
                H3Text(
                    text = data.title,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    overflow = BlockDefaults.Text.overflow,
                    textAlign = TextAlign.Center,
                )
                EcommPriceAndPromo(
                    price = data.price,
                    promoText = data.promoText,
                )
            }
        }
    }
}

/**
 * Either value may be null, and the row centres whatever children are emitted, with contentSpacing
 * between them.
 */
@Composable
private fun EcommPriceAndPromo(
    price: String?,
    promoText: String?,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(
            space = EcommCardDefaults.contentSpacing,
            alignment = Alignment.CenterHorizontally,
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        NonNullOrEmptyText(price) { text ->
            Text(
                text = text,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = BlockDefaults.Text.overflow,
                softWrap = false,
                textAlign = TextAlign.Center,
            )
        }
        // The check uses isNullOrBlank, so a price of "9.99" with a promo of "Sale" gets a
        // divider. A price of "9.99" with a promo that is null or "  " gets none.
        if (
            !price.isNullOrBlank()
            && !promoText.isNullOrBlank()
        ) {
            EcommDivider()
        }
        NonNullOrEmptyText(promoText) { text ->
            Text(
                text = text,
                maxLines = 1,
                overflow = BlockDefaults.Text.overflow,
                softWrap = false,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * A small circular dot separates price from promo, and its test tag lets UI tests find it.
 */
@Composable
private fun EcommDivider() {
    Surface(
        modifier = Modifier
            .size(size = EcommCardDefaults.dividerSize)
            .testTag(tag = "ecommDivider"),
        shape = CircleShape,
        color = EcommCardDefaults.dividerColor,
    ) {}
}
