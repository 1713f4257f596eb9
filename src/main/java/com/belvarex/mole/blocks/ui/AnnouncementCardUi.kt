/*
 * Renders a content block as a clickable Material card, but only when the block's data is an
 * AnnouncementCard; otherwise it logs an error and draws nothing. The top of the card is a
 * fixed-height image area with an optional dismiss icon and an optional playable overlay. Below it
 * a padded column shows an optional badge, then the title and subtitle. Each click runs through a
 * remembered MultipleEventsCutter before ActionHandler.handleClick receives the card's action and
 * the analytics context read from composition locals.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.mole.blocks.AnnouncementCard
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.ui.components.BadgeUi
import com.belvarex.mole.blocks.ui.components.CardImage
import com.belvarex.mole.blocks.ui.components.DismissIcon
import com.belvarex.mole.blocks.ui.components.NonNullOrEmptyText
import com.belvarex.mole.blocks.ui.components.ShowPlayableWithDescription
import com.belvarex.mole.blocks.util.ActionHandler
import com.belvarex.mole.content.LocalRequestId
import com.belvarex.mole.extensions.MultipleEventsCutter
import com.belvarex.mole.extensions.get
import timber.log.Timber

@Composable
fun AnnouncementCardUi(content: Block, modifier: Modifier = Modifier) {

    val data = content.data
    // The safe cast gives null for data of any other type, and also when data itself is null.
    val announcementCard = data as? AnnouncementCard

    // The function returns before any locals are read or state is remembered, so a wrong-typed
    // block leaves an empty spot in the layout.
    if (announcementCard == null) {

        Timber.e("${AnnouncementCard::class.java.simpleName} casting failed")
        return
    }
    // These values are read during composition and captured by the click lambda, so a click uses
    // the values from the most recent composition.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val analyticsScreenData = LocalAnalyticsScreenData.current
    val analyticsRequestId = LocalRequestId.current
    // remember keeps a single cutter instance across recompositions, so its state carries over
    // from one click to the next instead of restarting with a fresh get() call.
    val multipleEventsCutter = remember { MultipleEventsCutter.get() }

    Card(
        modifier = modifier,
        shape = BlockDefaults.Shape.default,
        elevation = BlockDefaults.cardElevation,
        onClick = {
            multipleEventsCutter.processEventInScope(scope) {
                // Both the block id and the whole card object are passed, so the handler has the
                // block's identity and the card's contents alongside its action.
                ActionHandler.handleClick(
                    action = announcementCard.action,
                    context = context,
                    contentId = content.id,
                    requestId = analyticsRequestId,
                    screenData = analyticsScreenData,
                    data = announcementCard
                )
            }
        }

    ) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Children of this Box are stacked in declaration order, so each later child is drawn
            // over the image.
            Box(
                modifier = Modifier
                    .height(AnnouncementCardDefaults.imageSize)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {

                CardImage(
                    image = announcementCard.image
                )

                // isDismissable is a nullable Boolean, and the icon appears only when it is true;
                // both null and false hide it.
                announcementCard.isDismissable?.let { dismissable ->

                    if (dismissable) {
                        // The inner full-width Box moves the icon to the top-end corner, while the
                        // outer Box aligns its children to the top start.
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.TopEnd
                        ) {
                            DismissIcon(
                                onClick = {}
                            )
                        }
                    }
                }

                // The gradient fills the whole image area, and the description is placed in its
                // bottom-start corner.
                announcementCard.showPlayable?.let {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(BlockDefaults.Overlay.gradient),
                        contentAlignment = Alignment.BottomStart
                    ) {
                        ShowPlayableWithDescription(
                            showPlayable = it,
                            modifier = Modifier.padding(BlockDefaults.Padding.horizontal)
                        )
                    }
                }
            }

            // spacedBy adds the gap only between children that are actually emitted, so a missing
            // badge leaves no extra space.
            Column(
                modifier = Modifier.padding(AnnouncementCardDefaults.labelInset),
                verticalArrangement = Arrangement.spacedBy(AnnouncementCardDefaults.titleSpacing),
                horizontalAlignment = Alignment.Start
            ) {

                announcementCard.badge?.let {
                    BadgeUi(
                        badge = it,
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                // The title and subtitle are both passed through NonNullOrEmptyText, and its
                // content lambda receives the text to display.
                NonNullOrEmptyText(
                    text = announcementCard.title
                ) {
                    Text(text = it)
                }

                NonNullOrEmptyText(
                    text = announcementCard.subtitle
                ) {
                    Text(text = it)
                }

            }
        }
    }
}
