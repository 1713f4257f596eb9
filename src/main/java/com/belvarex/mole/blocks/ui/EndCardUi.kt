/*
 * Renders an end-card block as a fixed-size card with a centred bold title of up to four lines.
 * Tapping the title opens the block's action. Context, a coroutine scope, analytics screen data
 * and the request id are read from composition, then handed to ActionHandler.handleClick on each
 * tap.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.designsystem.typography.legacy.H5Text
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.EndCard
import com.belvarex.mole.content.LocalRequestId
import com.belvarex.mole.extensions.clickableSingle
import com.belvarex.mole.blocks.util.ActionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
internal fun EndCardUi(
    content: Block,
    modifier: Modifier = Modifier
) {
    // The Elvis returns at once, so a payload that is not an EndCard only logs an error and draws
    // nothing at all, not even an empty card.
    val data = content.data as? EndCard ?: return Timber.e { EndCard::class.java.simpleName + " casting failed" }
    val context = LocalContext.current
    // The scope is tied to this composable, so a click handler that is still running is cancelled
    // when the card leaves composition.
    val scope = rememberCoroutineScope()
    val screenData = LocalAnalyticsScreenData.current
    val requestId = LocalRequestId.current

    Card(
        modifier = modifier.size(BlockDefaults.Size.width, BlockDefaults.Size.height),
        shape = BlockDefaults.Shape.default,
        elevation = BlockDefaults.cardElevation
    ) {
        // A blank title leaves the card drawn but empty and not clickable, because the clickable
        // Box exists only inside this check.
        if (data.title.isNotBlank()) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickableSingle { scope.launch { ActionHandler.handleClick(data.action, context, content.id, requestId, screenData) } },
                contentAlignment = Alignment.Center
            ) {
                H5Text(
                    text = data.title,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(
                        horizontal = EndCardDefaults.Padding.textHorizontalMargin
                    ),
                    fontWeight = FontWeight.Bold,
                    maxLines = 4,
                    overflow = BlockDefaults.Text.overflow

                )
            }
        }
    }
}
