/*
 * Renders a block whose data is a ContentCard as a design-system content card, drawing nothing
 * when the cast at the top yields null. Title, subtitle, leading image, tag and trailing icon are
 * each converted into the design-system types and passed to one BdsContentCard call. Clicks on the
 * card, the subtitle and the trailing icon each become an optional lambda from rememberAction,
 * which launches ActionHandler.handleClick with the ambient context, request id and analytics
 * screen data. rememberAction reads composition locals and remembers state, so it may only run
 * during composition.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.designsystem.cards.ContentCardIcon
import com.belvarex.designsystem.cards.ContentCardImageType
import com.belvarex.designsystem.tagsbadges.CoinStyle
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.ContentCard
import com.belvarex.mole.blocks.ContentCardLeadingContent
import com.belvarex.mole.blocks.TrailingIcon
import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.mole.blocks.ui.components.rememberCardType
import com.belvarex.mole.blocks.util.ActionHandler
import com.belvarex.mole.blocks.util.linkColor
import com.belvarex.mole.blocks.util.rememberFormattedBlockSpanList
import com.belvarex.mole.content.LocalRequestId
import com.belvarex.mole.data.RichText
import com.belvarex.mole.data.toDisplayString
import com.belvarex.mole.extensions.fromBrandTheme2022ColorValue
import com.belvarex.mole.extensions.toBDSIllustration
import com.belvarex.mole.extensions.toWWIcon
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import kotlinx.coroutines.launch
import java.util.UUID
import com.belvarex.designsystem.cards.ContentCard as BdsContentCard

@Composable
fun ContentCardUi(
    content: Block,
    modifier: Modifier = Modifier,
) {
    val data = content.data.castTo<ContentCard>() ?: return
    val cardType = rememberCardType()
    
    val tintColor = data.trailingIcon?.icon?.tint
    // A tint that is missing and a tint that fromBrandTheme2022ColorValue cannot resolve both fall
    // back to iconDarkInverse.
    val trailingIconColor = tintColor?.let {
        WWTheme.systemTokens.fromBrandTheme2022ColorValue(it) ?: WWTheme.systemTokens.iconDarkInverse
    } ?: WWTheme.systemTokens.iconDarkInverse
    
    // Only a RichText subtitle can be clickable, and only the first span carrying an action
    // counts; later span actions are ignored.
    val subtitleAction = (data.subtitle as? RichText)?.value?.firstOrNull {
        it.action != null
    }?.action
    // A null action yields a null lambda, which leaves that target without a click handler.
    val rememberedOnSubtitleClick = subtitleAction.rememberAction(content.id)
    val rememberedOnClick = data.action.rememberAction(content.id)
    val rememberedOnIconClick = data.trailingIcon?.action.rememberAction(content.id)
    
    val linkColor = linkColor().colorRef
    val title = rememberFormattedBlockSpanList(data.title, linkColor).text
    val subtitle: AnnotatedString = data.subtitle.toDisplayString(linkColor().colorRef)
    val image = data.leadingContent.mapToContentCardType()
    val tag = data.tag.orEmpty()
    val trailingIcon: ContentCardIcon? = data.trailingIcon?.let {
        // A trailing icon without its own action still renders, with a no-op click.
        it.mapToBDS(onClick = rememberedOnIconClick, tintColor = trailingIconColor)
    }
    BdsContentCard(
        heading = title,
        body = subtitle,
        modifier = modifier,
        cardType = cardType,
        contentType = image,
        onTextClicked = rememberedOnSubtitleClick,
        onCardClicked = rememberedOnClick,
        tagText = tag,
        rightIcon = trailingIcon,
    )
}

@Composable
private fun BlockAction?.rememberAction(contentId: UUID): (() -> Unit)? {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val requestId = LocalRequestId.current
    val analyticsData = LocalAnalyticsScreenData.current
    // Keyed on the action alone, so the lambda is rebuilt only when the action changes.
    return remember(this) {
        this?.let { action ->
            {
                // Launched in the composition's scope, so handling still in progress is cancelled
                // when the card leaves composition.
                scope.launch {
                    ActionHandler.handleClick(
                        action = action,
                        context = context,
                        contentId = contentId,
                        requestId = requestId,
                        screenData = analyticsData,
                    )
                }
            }
        }
    }
}

/**
 * A null leading content maps to None, so the card shows no image.
 */
private fun ContentCardLeadingContent?.mapToContentCardType(): ContentCardImageType {
    return when (this) {
        null -> ContentCardImageType.None

        is ContentCardLeadingContent.Image -> {
            ContentCardImageType.Image.Remote(
                contentDescription = this.image.altText.orEmpty(),
                url = this.image.url,
                darkUrl = this.image.darkUrl,
            )
        }

        is ContentCardLeadingContent.Illustration -> {
            ContentCardImageType.Illustration(
                contentDescription = "",
                illustration = illustration.toBDSIllustration(),
            )
        }

        is ContentCardLeadingContent.IconCoin -> {
            ContentCardImageType.IconCoin(
                icon = icon.toWWIcon(),
                coinStyle = CoinStyle.valueOf(scheme.name.uppercase()),
            )
        }
    }
}

private fun TrailingIcon.mapToBDS(
    onClick: (() -> Unit)?,
    tintColor: NamedColor,
) = ContentCardIcon(
    icon = icon.icon.toWWIcon(),
    tint = tintColor,
    onClick = onClick ?: {},
)
