/*
 * Renders a Block whose data is a HorizontalArticleCard as a horizontal ResourceCard, and draws
 * nothing if the data has another type. The public composable reads the block id's companions from
 * composition locals: request id, analytics screen data and Android context. It wraps each click
 * in a remembered MultipleEventsCutter before calling ActionHandler. The private composable only
 * maps card fields onto ResourceCard parameters.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.designsystem.cards.resourcecard.ResourceCard
import com.belvarex.designsystem.cards.resourcecard.ResourceCardIcon
import com.belvarex.designsystem.cards.resourcecard.ResourceCardImage
import com.belvarex.designsystem.cards.resourcecard.ResourceCardStyle
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.HorizontalArticleCard
import com.belvarex.mole.blocks.ui.components.rememberCardType
import com.belvarex.mole.blocks.util.ActionHandler
import com.belvarex.mole.blocks.util.SpanFormatter
import com.belvarex.mole.blocks.util.linkColor
import com.belvarex.mole.content.LocalRequestId
import com.belvarex.mole.extensions.MultipleEventsCutter
import com.belvarex.mole.extensions.get
import com.belvarex.mole.extensions.toWWIcon
import com.belvarex.mole.extensions.url
import timber.log.Timber

@Composable
fun HorizontalArticleCardUi(
    content: Block,
    modifier: Modifier = Modifier,
    showSubtitle: Boolean = true
) {
    // A null data value also fails this check, so it is logged as well.
    if (content.data !is HorizontalArticleCard) {
        Timber.e("${HorizontalArticleCard::class.java.simpleName} casting failed")
    }
    // The safe cast returns null on a mismatch, so the composable exits here and emits no UI.
    val horizontalArticleCard = content.data as? HorizontalArticleCard ?: return

    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    val analyticsScreenData = LocalAnalyticsScreenData.current

    val requestId = LocalRequestId.current
    // Remembering the cutter keeps the same instance across recompositions, so its state carries
    // over between clicks.
    val cutter = remember { MultipleEventsCutter.get() }
    BalanceHorizontalArticleCard(
        horizontalArticleCard,
        {
            // The scope comes from rememberCoroutineScope and is cancelled when this composable
            // leaves the composition.
            cutter.processEventInScope(scope) {
                // The block's own id, not the card's, is passed together with the request id and
                // analytics data, so the handler can attribute the click.
                ActionHandler.handleClick(
                    horizontalArticleCard.action,
                    context,
                    content.id,
                    requestId,
                    analyticsScreenData
                )
            }
        },
        modifier,
        showSubtitle
    )
}

@Composable
private fun BalanceHorizontalArticleCard(
    card: HorizontalArticleCard,
    onClick: () -> Unit,
    modifier: Modifier,
    showSubtitle: Boolean
) {
    // With showSubtitle false the body is an empty string. A null tag yields no icon and an empty
    // overline, so a card without a tag still renders. The title passes through SpanFormatter with
    // the theme link color.
    ResourceCard(
        cardStyle = ResourceCardStyle.Horizontal,
        cardType = rememberCardType(),
        title = SpanFormatter.format(card.title, linkColor().colorRef),
        image = ResourceCardImage.Image(
            url = card.image.url(),
            contentDescription = card.image.altText,
            contentScale = ContentScale.Crop
        ),
        modifier = modifier,
        body = card.subtitle.takeIf { showSubtitle } ?: "",
        icon = card.tag?.let { ResourceCardIcon.TintableIcon(tintableIcon = it.icon.toWWIcon()) },
        overline = card.tag?.text ?: "",
        onClick = onClick
    )
}
