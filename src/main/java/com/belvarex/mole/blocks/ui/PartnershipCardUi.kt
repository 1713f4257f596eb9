/*
 * Renders a partnership content block as a fixed-size card that can be tapped. PartnershipCardUi
 * checks that the block's data is a PartnershipCard and then passes it, with the block id, to the
 * private layout function. The card has an image area in the top 53% of its height, with a padded
 * text column below it for the badge, title, subtitle and logo. A tap starts the block's action
 * handler in a coroutine scope tied to this composition, passing values read from composition
 * locals.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import com.belvarex.designsystem.typography.legacy.Caption1
import com.belvarex.designsystem.typography.legacy.H4Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.designsystem.effects.Surface
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.PartnershipCard
import com.belvarex.mole.blocks.ui.components.BadgeUi
import com.belvarex.mole.blocks.ui.components.CardImage
import com.belvarex.mole.blocks.ui.components.Logo
import com.belvarex.mole.blocks.ui.components.NonNullOrEmptyText
import com.belvarex.mole.blocks.ui.components.ShowPlayableWithDescription
import com.belvarex.mole.content.LocalRequestId
import com.belvarex.mole.extensions.clickableSingle
import com.belvarex.mole.blocks.util.ActionHandler
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.WWGradients
import com.belvarex.theme.spacing.Spacing16
import java.util.UUID
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
fun PartnershipCardUi(
    content: Block,
    modifier: Modifier = Modifier
) {
    // The error log is wrapped in a lambda that is called only on the failure path.
    val logCasting = { Timber.e { "${PartnershipCard::class.java.simpleName} casting failed" } }
    // This is a safe cast. If the data is any other type, the function logs and returns early, so
    // nothing is drawn for this block.
    val data = content.data as? PartnershipCard ?: run {
        logCasting()
        return
    }
    // The block id is passed separately because the click handler needs it as well as the card
    // data.
    BalancePartnershipCardUi(modifier, data, content.id)
}

@Composable
private fun BalancePartnershipCardUi(
    modifier: Modifier,
    data: PartnershipCard,
    contentId: UUID
) {
    // Composition locals can only be read during composition, so they are captured here for later
    // use inside the non-composable click lambda.
    val context = LocalContext.current
    val requestId = LocalRequestId.current
    val screenData = LocalAnalyticsScreenData.current
    // This scope is cancelled when the card leaves composition, which also cancels any click
    // handling still running.
    val scope = rememberCoroutineScope()
    Surface(
        modifier = modifier
            .size(BlockDefaults.Size.width, BlockDefaults.Size.height)
            .clickableSingle {
                // The handler runs in a launched coroutine rather than directly inside the click
                // callback.
                scope.launch {
                    ActionHandler.handleClick(
                        data.action,
                        context,
                        contentId,
                        requestId,
                        screenData,
                        data
                    )
                }
            },
        shape = WWTheme.shapes.medium
    ) {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The height fraction is taken from the card's height. For example, a 200dp-tall card
            // gives a 106dp image area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.53f),
                contentAlignment = Alignment.TopStart
            ) {
                // The image is drawn first, so the optional playable overlay below it sits on top.
                CardImage(data.image)
                // The gradient and description are added only when showPlayable is present. The
                // overlay fills the image area and anchors the description at its bottom-left.
                data.showPlayable?.let {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                brush = Brush.verticalGradient(
                                    WWGradients.blackLinearFadeVertical.colors
                                )
                            ),
                        contentAlignment = Alignment.BottomStart
                    ) {
                        ShowPlayableWithDescription(
                            it,
                            Modifier.padding(Spacing16.dimen)
                        )
                    }
                }
            }

            Column(
                modifier = Modifier.padding(
                    start = PartnershipCardDefaults.textInset,
                    top = PartnershipCardDefaults.textTopMargin,
                    end = PartnershipCardDefaults.textInset,
                    bottom = PartnershipCardDefaults.textInset
                ),
                verticalArrangement = Arrangement.spacedBy(
                    PartnershipCardDefaults.textSpacing
                ),
                horizontalAlignment = Alignment.Start
            ) {
                // When there is no badge, a spacer of noBadgeSpacerSize takes its place.
                data.badge?.let {
                    BadgeUi(
                        badge = it,
                        modifier = Modifier.padding(
                            top = PartnershipCardDefaults.badgeTopMargin
                        )
                    )
                } ?: Spacer(
                    modifier = Modifier
                        .height(PartnershipCardDefaults.noBadgeSpacerSize)
                        .fillMaxWidth(),
                )

                // The title and subtitle are each shown through NonNullOrEmptyText, and its lambda
                // receives the text value.
                NonNullOrEmptyText(text = data.title) {
                    H4Text(text = it)
                }

                NonNullOrEmptyText(text = data.subtitle) {
                    Caption1(text = it, color = WWTheme.systemTokens.textGreyInverse.colorRef)
                }

                // This box fills the space left in the text column and aligns the logo to the
                // bottom-left. As a result, the logo sits at the card's lower edge, not directly
                // under the subtitle.
                data.logo?.let {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.BottomStart
                    ) {
                        Logo(logo = it)
                    }
                }
            }
        }
    }
}
