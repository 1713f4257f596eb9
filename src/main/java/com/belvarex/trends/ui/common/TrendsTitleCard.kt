/*
 * Renders a trends card header: a title with an optional subtitle, an optional trailing arrow or
 * info icon, then either an error placeholder or the caller's content followed by an optional
 * status message. TrendsTitleCard wraps everything in TrendsCard and reads its text from cardInfo
 * using the current context's resources. TitleCardErrorContent replaces the body whenever
 * cardInfo.isError is true. Tapping the info icon runs the caller's callback and then records an
 * analytics action. Test tags on each container let UI tests find the pieces.
 */
package com.belvarex.trends.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.WWText
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.trends.R
import com.belvarex.trends.analytics.TrendsAnalytics
import com.belvarex.trends.presentation.model.common.TrendsUiModel

/**
 * cardInfo supplies the title, subtitle, message, error flag and current-week flag. content is
 * drawn only when the card is not in error. analytics is used only for info icon taps.
 */
@Composable
fun TrendsTitleCard(
    modifier: Modifier = Modifier,
    statusTextFontWeight: FontWeight = FontWeight.Normal,
    statusTextColor: NamedColor = WWTheme.systemTokens.textDarkInverse,
    cardInfo: TrendsUiModel,
    trendsCardIcon: TrendsCardIcon = TrendsCardIcon.NONE,
    hideStatusText: Boolean = false,
    onInfoIconClicked: (() -> Unit)? = null,
    analytics: TrendsAnalytics,
    content: @Composable () -> Unit = {},
) {
    // Resources are read once from the composition's context so the model's getters can resolve
    // their own strings.
    val resources = LocalContext.current.resources
    TrendsCard(
        modifier = modifier.testTag("TRENDS_TITLE_CARD"),
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("TRENDS_TITLE_CARD_MAIN_CONTAINER"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // SpaceBetween keeps the text column at the start and pushes any icon to the
                // trailing edge. The two padding calls give 16dp on the sides and the top, with
                // none at the bottom.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp)
                        .testTag("TRENDS_TITLE_CARD_TITLE_CONTAINER"),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // wrapContentSize lets the text column take only its own width, leaving the
                    // rest of the row for the icon.
                    Column(
                        modifier = Modifier
                            .wrapContentSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        WWText(
                            text = cardInfo.getTitle(resources),
                            modifier = Modifier.testTag("TRENDS_TITLE_CARD_TITLE"),
                            color = WWTheme.systemTokens.textGreyInverse,
                            style = WWTextStyle.overline,
                        )
                        // The spacer and subtitle are emitted only for a non-null subtitle, so a
                        // card without one shows just the title and no extra gap.
                        cardInfo.getSubtitle(resources)?.let {
                            Spacer(modifier = Modifier.size(4.dp))
                            WWText(
                                text = it,
                                modifier = Modifier.testTag("TRENDS_TITLE_CARD_SUBTITLE"),
                                color = WWTheme.systemTokens.textGreyInverse,
                                style = WWTextStyle.bodySmall,
                            )
                        }
                    }
                    // NONE, like any other unmatched value, draws nothing, leaving the title row
                    // with text only.
                    when (trendsCardIcon) {
                        TrendsCardIcon.ARROW -> NavigationArrow(modifier = Modifier.wrapContentSize().testTag("TRENDS_TITLE_CARD_ARROW"))
                        // The icon is aligned to the top rather than centred, so when a subtitle
                        // is present it sits level with the title. On click, the caller's callback
                        // runs first if one was given. Tracking follows whenever the model returns
                        // an action name, even when the callback is null.
                        TrendsCardIcon.INFO_ICON -> InfoIcon(
                            modifier = Modifier.size(24.dp).align(Alignment.Top).testTag("TRENDS_TITLE_CARD_INFO_ICON_BUTTON"),
                            onInfoIconClicked = {
                                onInfoIconClicked?.invoke()
                                cardInfo.getInfoTapEventActionName()?.let { analytics.trackAction( it) }
                            }
                        )
                        TrendsCardIcon.NONE -> { }
                        else -> {}
                    }
                }
                // In error, both the caller's content and the status section are replaced.
                if (cardInfo.isError) {
                    TitleCardErrorContent()
                } else {
                    content()
                    // The status section needs three things: hideStatusText is false, the week is
                    // the current one, and getMessage is non-null. For example, a past week's card
                    // never shows its message. The divider lives inside the message branch, so no
                    // divider is drawn without text under it.
                    if(!hideStatusText && cardInfo.isCurrentWeek){
                        cardInfo.getMessage(resources)?.let {
                            HorizontalDivider(modifier = Modifier
                                .testTag("TRENDS_TITLE_CARD_DIVIDER")
                                .padding(horizontal = Spacing16.dimen), thickness = 1.dp, color = WWTheme.systemTokens.border.colorRef)
                            WWText(
                                text = it.toString(),
                                modifier = Modifier
                                    .padding(Spacing16.dimen)
                                    .testTag("TRENDS_TITLE_CARD_STATUS_TEXT"),
                                color = WWTheme.systemTokens.textDarkInverse,
                                style = WWTextStyle.labelMedium
                            )
                        }
                    }
                }
            }
        }
    )
}


/**
 * Fills the space it is given and centres the refresh icon above the error copy.
 */
@Composable
fun TitleCardErrorContent() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .testTag("TRENDS_TITLE_CARD_ERROR_CONTENT"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The empty description and invisibleToUser keep this decorative icon out of accessibility
        // services; the copy below carries the meaning.
        Icon(
            painter = painterResource(R.drawable.ic_one_color_refresh),
            contentDescription = "",
            tint = WWTheme.wwColors.ww540,
            modifier = Modifier
                .size(72.dp)
                .clipToBounds()
                .semantics {
                    invisibleToUser()
                },
        )

        BodyText2(
            text = stringResource(R.string.trends_card_error_copy),
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(top = 8.dp, bottom = 36.dp),
        )
    }
}
