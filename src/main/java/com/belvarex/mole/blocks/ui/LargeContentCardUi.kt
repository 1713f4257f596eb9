/*
 * Renders a block whose data is a LargeContentCard as a tappable vertical card, with an image area
 * above a label area. The public entry point checks the block's data type, then passes the card
 * and the block id to a private layout. That layout reads the context, analytics screen data and
 * request id from composition locals so a tap can hand them to ActionHandler. The image and label
 * pieces are ColumnScope extensions, so they can only be called inside the card's Column.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag

import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.typography.WWText
import com.belvarex.mole.blocks.LargeContentCard
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.ui.components.BadgeUi
import com.belvarex.mole.blocks.ui.components.BlockSubtitle
import com.belvarex.mole.blocks.ui.components.CardImage
import com.belvarex.mole.blocks.ui.components.Logo
import com.belvarex.mole.blocks.ui.components.ShowPlayableWithDescription
import com.belvarex.mole.content.LocalRequestId
import com.belvarex.mole.extensions.clickableSingle
import com.belvarex.mole.blocks.util.ActionHandler
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.WWGradients
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

import java.util.UUID

import kotlinx.coroutines.launch

import timber.log.Timber

@Composable
fun LargeContentCardUi(
    content: Block,
    modifier: Modifier = Modifier
) {
    // When the data is null or of another type, the safe cast yields null, an error is logged and
    // the composable returns without emitting any UI.
    val largeCard = content.data as? LargeContentCard ?: run {
        Timber.e { LargeContentCard::class.java.getSimpleName() + " casting failed" }
        return
    }

    // The block id is passed separately because the click handler reports it along with the card.
    BalanceLargeContentCardUi(modifier, largeCard, content.id)
}

@Composable
private fun BalanceLargeContentCardUi(
    modifier: Modifier,
    largeCard: LargeContentCard,
    contentId: UUID
) {
    val context = LocalContext.current
    // The remembered scope survives recomposition and cancels its coroutines when this card leaves
    // the composition, which also cancels click handling still in progress.
    val coroutineScope = rememberCoroutineScope()
    val screenData = LocalAnalyticsScreenData.current
    val requestId = LocalRequestId.current
    // The click modifier comes before the padding, so the padded margin is part of the tappable
    // area as well.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTag("largeContentCard")
            .clickableSingle {
                // The click callback only launches the coroutine and returns, and ActionHandler
                // runs inside that coroutine.
                coroutineScope.launch {
                    ActionHandler.handleClick(
                        largeCard.action,
                        context,
                        contentId,
                        requestId,
                        screenData,
                        largeCard
                    )
                }
            }
            .padding(
                start = Spacing16.dimen,
                top = Spacing24.dimen,
                end = Spacing16.dimen,
                bottom = Spacing8.dimen
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BalanceLargeContentCardImage(largeCard)
        BalanceLargeContentCardLabel(largeCard)
    }
}

@Composable
private fun ColumnScope.BalanceLargeContentCardImage(largeCard: LargeContentCard) {
    // The padding is applied before the aspect ratio, so the ratio sets the height of the inner
    // area from its width. For example, a width of 355dp gives a height of 250dp.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = Spacing24.dimen,
                bottom = Spacing16.dimen
            )
            .aspectRatio(1.42f),
        shape = WWTheme.shapes.small
    ) {
        CardImage(largeCard.image)
        // Render description over an image if showPlayable exists
        largeCard.showPlayable?.let {
            // The box fills the surface with a vertical fade gradient and pins the description to
            // its bottom start corner.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Brush.verticalGradient(WWGradients.blackLinearFadeVertical.colors)),
                contentAlignment = Alignment.BottomStart,
            ) {
                ShowPlayableWithDescription(
                    it,
                    modifier = Modifier.padding(Spacing12.dimen)
                )
            }
        }
    }
}

@Composable
private fun ColumnScope.BalanceLargeContentCardLabel(
    largeCard: LargeContentCard
) {
    // The badge is shown only when one is present and otherwise takes no space.
    largeCard.badge?.let { BadgeUi(badge = it, modifier = Modifier.padding(top = Spacing8.dimen)) }
    // Titles longer than three lines are cut off using the shared block overflow style.
    WWText(
        text = largeCard.title,
        modifier = Modifier.padding(top = Spacing8.dimen),
        style = WWTextStyle.headerLarge,
        overflow = BlockDefaults.Text.overflow,
        maxLines = 3
    )
    // At most one branch renders. A logo with a non-null name takes priority, and the subtitle
    // appears only when there is no such logo and the subtitle is non-empty. For example, a logo
    // whose name is null plus the subtitle "News" shows the subtitle, and when neither condition
    // holds nothing is drawn.
    when {
        largeCard.logo?.name != null -> Logo(largeCard.logo, Modifier.padding(vertical = Spacing12.dimen))
        !largeCard.subtitle.isNullOrEmpty() -> BlockSubtitle(
            largeCard.subtitle,
            modifier = Modifier.padding(
                top = Spacing4.dimen,
                bottom = Spacing8.dimen
            )
        )
    }
}
