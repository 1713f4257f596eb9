/*
 * Renders a featured content block in Compose: an optional title, a clickable image card with
 * labels laid over it, and an optional call-to-action text below. The public composable casts the
 * block's data and hands it to private composables. These size the card by its aspect ratio, draw
 * the image with an optional gradient overlay, and stack the subtitle, badge, heading and playable
 * details on top. Clicks on the card and on the call-to-action both go to
 * ActionHandler.handleClick with the block id, plus the request id and analytics screen data read
 * from composition locals.
 */
package com.belvarex.mole.blocks.ui

import android.util.Log

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.FeaturedContentCard
import com.belvarex.mole.blocks.data.BlockImage
import com.belvarex.mole.blocks.ui.components.CardImage
import com.belvarex.mole.blocks.ui.components.NonNullOrEmptyText
import com.belvarex.mole.blocks.ui.components.ShowPlayableWithDescription
import com.belvarex.mole.content.LocalRequestId
import com.belvarex.mole.extensions.MultipleEventsCutter
import com.belvarex.mole.extensions.clickableSingle
import com.belvarex.mole.extensions.get
import com.belvarex.mole.blocks.util.ActionHandler
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.designsystem.typography.legacy.BodyText4
import com.belvarex.designsystem.typography.legacy.H5Text

import kotlinx.coroutines.launch

import timber.log.Timber

@Composable
fun FeaturedContentCardUi(content: Block, modifier: Modifier = Modifier) {
    // When the block's data is not a FeaturedContentCard, an error is logged only if Timber
    // reports ERROR as loggable, and the composable returns without emitting anything.
    val data = content.data as? FeaturedContentCard ?: run {
        if (Timber.isLoggable(Log.ERROR, null)) {
            Timber.rawLog(Log.ERROR, null, null, "${FeaturedContentCard::class.java.simpleName} casting failed")
        }
        return
    }

    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val analyticsScreenData = LocalAnalyticsScreenData.current
    val requestId = LocalRequestId.current
    // Wrapping the cutter in remember keeps one instance across recompositions, so its state
    // carries over from one card click to the next.
    val multipleEventsCutter = remember { MultipleEventsCutter.get() }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NonNullOrEmptyText(text = data.title) { title: String ->
            H5Text(
                modifier = FeaturedContentCardDefaults.cardTitleModifier,
                text = title,
            )
        }
        FeaturedContentCardImageCard(
            card = data,
            onClick = {
                multipleEventsCutter.processEventInScope(scope = scope) {
                    // The card click sends data.action, while the call-to-action below sends
                    // data.ctaAction; both carry the same id, request id, screen data and data.
                    ActionHandler.handleClick(
                        action = data.action,
                        context = context,
                        contentId = content.id,
                        requestId = requestId,
                        screenData = analyticsScreenData,
                        data = data,
                    )
                }
            }
        )
    }
    // The call-to-action is emitted after the Column, not inside it, so it is placed by whatever
    // layout the caller puts this composable in. It is composed only when ctaAction is non-null,
    // and its text goes through NonNullOrEmptyText with ctaText.
    data.ctaAction?.let { action ->
        NonNullOrEmptyText(text = data.ctaText) { buttonText ->
            BodyText4(
                modifier = Modifier.padding(bottom = FeaturedContentCardDefaults.Dimens.paddingVertical)
                    .clickableSingle {
                        // This click is guarded by clickableSingle rather than by the cutter, and
                        // handleClick runs in a coroutine launched from the remembered scope.
                        scope.launch {
                            ActionHandler.handleClick(
                                action = action,
                                context = context,
                                contentId = content.id,
                                requestId = requestId,
                                screenData = analyticsScreenData,
                                data = data,
                            )
                        }
                    },
                text = buttonText,
                color = FeaturedContentCardDefaults.Colors.ctaText,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
            )
        }
    }
}

@Composable
private fun FeaturedContentCardLabel(card: FeaturedContentCard) {
    // The labels are inset horizontally by cardTextInset and from the bottom by paddingVertical,
    // with cardLabelSpacing between their rows.
    Column(
        modifier = Modifier
            .padding(horizontal = FeaturedContentCardDefaults.Dimens.cardTextInset)
            .padding(bottom = FeaturedContentCardDefaults.Dimens.paddingVertical),
        verticalArrangement = Arrangement.spacedBy(space = FeaturedContentCardDefaults.Dimens.cardLabelSpacing, alignment = Alignment.Bottom),
        horizontalAlignment = Alignment.Start,
    ) {
        // The subtitle and badge share one row, spaced by the same inset that is used for the
        // horizontal padding.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(space = FeaturedContentCardDefaults.Dimens.cardTextInset),
        ) {
            NonNullOrEmptyText(text = card.subtitle) { subtitle: String ->
                BodyText2(
                    text = subtitle,
                    fontWeight = FontWeight.Bold,
                    color = FeaturedContentCardDefaults.Colors.subtitle,
                )
            }
            NonNullOrEmptyText(text = card.badge?.text) { badge: String ->
                CardLabelBadge(text = badge)
            }
        }
        NonNullOrEmptyText(text = card.heading) { text: String ->
            HeroHeadingBanner(
                text = text,
                color = Color.White,
                fontSize = FeaturedContentCardDefaults.Dimens.heroHeadingSize
            )
        }
        card.showPlayable?.let { showPlayable ->
            ShowPlayableWithDescription(showPlayable = showPlayable)
        }
    }
}

@Composable
private fun FeaturedContentCardImageCard(card: FeaturedContentCard, onClick: () -> Unit) {
    // The ratio is recomputed only when card.aspectRatio changes. For example, width 16 and height
    // 9 give about 1.78, so the card's height is its width divided by 1.78.
    val cardAspectRatio = remember(card.aspectRatio) {
        card.aspectRatio.width.toFloat() / card.aspectRatio.height.toFloat()
    }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = FeaturedContentCardDefaults.Dimens.paddingVertical, bottom = 16.dp)
            .aspectRatio(cardAspectRatio)
            .testTag("featuredContentCardImage"),
        shape = BlockDefaults.Shape.default,
        elevation = BlockDefaults.cardElevation,
        onClick = onClick,
    ) {
        // Order matters here: the image is composed first and the label second, so the label draws
        // over the image and its overlay.
        FeaturedContentCardImage(card.image, isOverlayVisible = card.overlay != null)
        FeaturedContentCardLabel(card)
    }
}

@Composable
private fun FeaturedContentCardImage(image: BlockImage, isOverlayVisible: Boolean) {
    // The default background colour shows through wherever the image does not cover the full card
    // area.
    CardImage(
        image = image,
        modifier = Modifier
            .fillMaxSize()
            .background(FeaturedContentCardDefaults.Colors.imageDefault),
    )
    // The gradient Box comes after the image, so it draws on top of it; whether it appears depends
    // only on card.overlay being non-null, not on that overlay's contents.
    if (isOverlayVisible) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(BlockDefaults.Overlay.gradient)
                .testTag("featuredOverlay")
        )
    }
}
