/*
 * Draws a full-width card that pairs an optional leading visual with a column holding an optional
 * tag, a heading, an optional body and an optional call-to-action button. The two public overloads
 * differ only in the body type: the String one wraps its text and delegates to the AnnotatedString
 * one, and both end in ContentCardInternal. ContentCardInternal puts a Row of visual and text
 * inside a Box, so an optional top-end icon can sit on top of that Row. Four separate callbacks
 * handle clicks: the whole card, the body text, the call-to-action button and the right icon.
 */
package com.belvarex.designsystem.cards

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.graph.Spiral
import com.belvarex.designsystem.graph.SpiralType
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.illustrations.Illustration
import com.belvarex.designsystem.tagsbadges.CoinSize
import com.belvarex.designsystem.tagsbadges.IconCoin
import com.belvarex.designsystem.tagsbadges.Tag
import com.belvarex.designsystem.tagsbadges.TagColor
import com.belvarex.designsystem.tagsbadges.pointcoins.PointCoin
import com.belvarex.designsystem.tagsbadges.pointcoins.PointSize
import com.belvarex.designsystem.tagsbadges.pointcoins.PointType
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation_data.Points
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.WWGradients
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.uicomponents.semantics.setDrawableId

/**
 * Convenience overload for a plain-text body; every other parameter and default matches the
 * AnnotatedString overload.
 */
@Composable
fun ContentCard(
    heading: String,
    body: String,
    contentType: ContentCardImageType,
    modifier: Modifier = Modifier,
    onCardClicked: (() -> Unit)? = null,
    onTextClicked: (() -> Unit)? = null,
    cardType: CardType = CardType.Raised,
    tagText: String = "",
    tagColor: TagColor = TagColor.LIGHT,
    rightIcon: ContentCardIcon? = null,
    ctaText: String? = null,
    onCtaTextClicked: (() -> Unit)? = null
) {
    // Wraps the body in an AnnotatedString with no styling, so both overloads share one rendering
    // path. Arguments are passed by position, so their order must keep matching the parameter list
    // of the overload below.
    ContentCard(
        heading,
        AnnotatedString(body),
        contentType,
        modifier,
        onCardClicked,
        onTextClicked,
        cardType,
        tagText,
        tagColor,
        rightIcon,
        ctaText,
        onCtaTextClicked
    )
}

/**
 * Overload for a body that needs styled spans inside the text; it adds no behaviour of its own.
 */
@Composable
fun ContentCard(
    heading: String,
    body: AnnotatedString,
    contentType: ContentCardImageType,
    modifier: Modifier = Modifier,
    onCardClicked: (() -> Unit)? = null,
    onTextClicked: (() -> Unit)? = null,
    cardType: CardType = CardType.Raised,
    tagText: String = "",
    tagColor: TagColor = TagColor.LIGHT,
    rightIcon: ContentCardIcon? = null,
    ctaText: String? = null,
    onCtaTextClicked: (() -> Unit)? = null
) {
    // Positional forwarding again, so adding or reordering a parameter means updating all three
    // signatures together.
    ContentCardInternal(
        heading,
        body,
        contentType,
        modifier,
        onCardClicked,
        onTextClicked,
        cardType,
        tagText,
        tagColor,
        rightIcon,
        ctaText,
        onCtaTextClicked
    )
}

/**
 * Builds the card surface and lays out the visual and text; each callback parameter is optional,
 * and a null callback leaves that part of the card inert.
 */
@Composable
private fun ContentCardInternal(
    heading: String,
    body: AnnotatedString,
    contentType: ContentCardImageType,
    modifier: Modifier = Modifier,
    onCardClicked: (() -> Unit)? = null,
    onTextClicked: (() -> Unit)? = null,
    cardType: CardType = CardType.Raised,
    tagText: String = "",
    tagColor: TagColor = TagColor.LIGHT,
    rightIcon: ContentCardIcon? = null,
    ctaText: String? = null,
    onCtaTextClicked: (() -> Unit)? = null
) {
    // The clickable modifier is built only when a card callback exists; otherwise a bare Modifier
    // is used, so the card gets no click handling and no click semantics.
    val cardClickableModifier = onCardClicked?.let {
        Modifier.noIndicationClickable { onCardClicked.invoke() }
    } ?: Modifier

    // Shape and background are the same for every card, while border and elevation come from
    // cardType, which defaults to Raised.
    val shape = CardDefaults.shape
    val border = cardType.border
    val elevation = cardType.elevation
    val backgroundColor = CardDefaults.background
    // The caller's modifier comes first in the chain, so its padding or size is applied before
    // fillMaxWidth and the click area. Merging descendant semantics makes accessibility services
    // read the card as one node.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .then(cardClickableModifier)
            .semantics(mergeDescendants = true) { },
        shape = shape,
        color = backgroundColor,
        border = border,
        elevation = elevation
    ) {
        // A Box is used so the right icon can overlap the Row instead of taking a slot in its
        // layout.
        Box(modifier=Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart ){
            if(rightIcon != null) {
                    // The icon is declared before the Row, so zIndex 1 is what keeps it drawn
                    // above the Row, which has zIndex 0. Its 16dp padding matches the Row's
                    // padding, so it lines up with the content's top edge.
                    RightIconButton(icon = rightIcon,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(Spacing16.dimen)
                            .zIndex(1f)
                    )
            }
            // Visual and text are centred vertically, with a 24dp gap between them.
            Row(
                modifier = Modifier
                    .zIndex(0f)
                    .padding(Spacing16.dimen),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(Spacing24.dimen)
            ) {
                // Picks the leading visual from the content type. PointsCoin always uses the FOOD
                // point type at LARGE size, and IconCoin is fixed at SIZE_60.
                when (contentType) {
                    is ContentCardImageType.Image -> {
                        ContentCardImage(contentType)
                    }

                    is ContentCardImageType.Illustration -> Illustration(
                        illustration = contentType.illustration,
                        contentDescription = contentType.contentDescription
                    )

                    is ContentCardImageType.PointsCoin -> PointCoin(
                        pointType = PointType.FOOD,
                        pointSize = PointSize.LARGE,
                        points = Points(
                            value = contentType.points
                        )
                    )
                    is ContentCardImageType.IconCoin -> IconCoin(
                        icon = contentType.icon,
                        coinSize = CoinSize.SIZE_60,
                        style = contentType.coinStyle,
                        contentDescription = contentType.contentDescription
                    )

                    is ContentCardImageType.FoodSpiral -> {
                        // The food spiral is always drawn fully filled (100%); only the gradient
                        // and the texts vary.
                        Spiral(
                            type = SpiralType.FOOD,
                            fillColorGradient = contentType.fillColor,
                            percentageFilled = 100f,
                            text = contentType.text,
                            subText = contentType.subText,
                            modifier = Modifier.padding(horizontal = Spacing8.dimen)
                        )
                    }

                    is ContentCardImageType.Weeklies -> {
                        // Weeklies uses the local half-spiral arc rather than Spiral, with extra
                        // top padding.
                        HalfSpiral(
                            modifier = Modifier
                                .padding(horizontal = Spacing8.dimen)
                                .padding(top = Spacing16.dimen),
                            fillGradient = contentType.fillColor,
                            text = contentType.text,
                            subText = contentType.subText,
                        )
                    }

                    // Emits nothing, so the text column is the Row's only child and spacedBy adds
                    // no leading gap.
                    ContentCardImageType.None -> {
                        Unit
                    }
                }
                ContentCardTextView(
                    heading = heading,
                    body = body,
                    tagText = tagText,
                    tagColor = tagColor,
                    onTextClicked = onTextClicked,
                    ctaText = ctaText,
                    onCtaTextClicked = onCtaTextClicked
                )
            }
        }
    }
}

/**
 * Every image, remote or local, is cropped into a 112dp square with medium rounded corners.
 */
@Composable
private fun ContentCardImage(contentType: ContentCardImageType.Image) {
    val imageModifier = Modifier
        .size(112.dp)
        .clip(WWShape.RoundedCornerShape(Radius.Medium).shape)
    when (contentType) {
        is ContentCardImageType.Image.Remote -> {
            // The theme is read outside remember, so a theme change recomposes this block and
            // re-keys the remembered url.
            val isDarkTheme = isSystemInDarkTheme()
            // Prefer the dark variant in dark theme, falling back to the regular url
            val url = remember(isDarkTheme) {
                if (isDarkTheme) contentType.darkUrl ?: contentType.url else contentType.url
            }
            // The default image painter is shown while loading, when loading fails, and when the
            // model is null, which Coil treats as the fallback case.
            AsyncImage(
                model = url,
                contentDescription = contentType.contentDescription,
                modifier = imageModifier,
                placeholder = WWTheme.defaultImagePainter,
                error = WWTheme.defaultImagePainter,
                fallback = WWTheme.defaultImagePainter,
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
        }

        is ContentCardImageType.Image.Local -> {
            // Draws a bundled drawable with the same crop and clip, and also records its resource
            // id in the node's semantics through setDrawableId.
            Image(
                painter = painterResource(id = contentType.imageRes),
                contentDescription = contentType.contentDescription,
                modifier = imageModifier.semantics {
                    setDrawableId(contentType.imageRes)
                },
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
        }
        else -> {
        }
    }
}

/**
 * Draws an open ring with centred title and caption text. In Compose, angles run clockwise from
 * the 3 o'clock position, so starting at 160° and sweeping 220° ends at 380°, which is 20°. This
 * leaves a 140° gap centred on the bottom (90°), and round caps shorten that gap slightly at both
 * ends.
 */
@Composable
private fun HalfSpiral(
    modifier: Modifier = Modifier,
    size: Dp = 96.dp,
    stroke: Dp = 5.dp,
    fillGradient: WWGradients.Gradient,
    text: String,
    subText: String
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        Canvas(
            modifier = Modifier.size(size),
        ) {
            // The arc fills the canvas bounds, and the stroke (5dp by default) is centred on the
            // arc's path. The gradient is linear across those same bounds, so its colours run from
            // corner to corner.
            drawArc(
                brush = Brush.linearGradient(fillGradient.colors),
                startAngle = 160f,
                sweepAngle = 220f,
                useCenter = false,
                style = Stroke(
                    width = stroke.toPx(),
                    cap = StrokeCap.Round
                )
            )
        }
        // The Column is centred by the Box, so the texts sit in the middle of the arc's area.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            WWText(
                text = text,
                color = WWTheme.systemTokens.textDarkInverse,
                style = WWTextStyle.title,
                textAlign = TextAlign.Center
            )
            WWText(
                text = subText,
                color = WWTheme.systemTokens.textDarkInverse,
                style = WWTextStyle.caption,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Shows a 24dp tappable icon with no ripple; it is marked with the Button role so accessibility
 * services announce it as a button.
 */
@Composable
private fun RightIconButton(
    icon: ContentCardIcon,
    modifier: Modifier = Modifier
) {
    Icon(
        icon = icon.icon,
        contentDescription = icon.contentDescription,
        modifier = modifier
            .size(Spacing24.dimen)
            .noIndicationClickable(role = Role.Button, onClick = { icon.onClick() }),
        tint = icon.tint,
    )
}

/**
 * Stacks tag, heading, body and CTA with 8dp spacing; only the body and the CTA react to taps.
 */
@Composable
private fun ContentCardTextView(
    heading: String,
    body: AnnotatedString,
    tagText: String,
    tagColor: TagColor,
    onTextClicked: (() -> Unit)?,
    modifier: Modifier = Modifier,
    ctaText: String? = null,
    onCtaTextClicked: (() -> Unit)? = null
) {
    // remember runs only when onTextClicked is non-null. If the callback switches between null and
    // non-null across recompositions, the interaction source is dropped and later recreated.
    val bodyModifier = onTextClicked?.let {
        val interactionSource = remember { MutableInteractionSource() }
        Modifier.noIndicationClickable(interactionSource, onClick = it)
    } ?: Modifier

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Spacing8.dimen),
        horizontalAlignment = Alignment.Start,
    ) {
        // Don't display the tag when it's empty
        if (!tagText.isBlank()) {
            Tag(
                text = tagText,
                tagColor = tagColor,
            )
        }

        // The heading is always shown, even when empty, and is cut to two lines with an ellipsis.
        WWText(
            text = heading,
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.headerSmall,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )

        // Hide the body if it's empty
        if (!body.isBlank()) {
            // The body is cut to four lines. Only this text receives bodyModifier, so tapping the
            // heading or tag does not trigger onTextClicked.
            WWText(
                text = body,
                color = WWTheme.systemTokens.textGreyInverse,
                style = WWTextStyle.bodyLarge,
                maxLines = 4,
                overflow = TextOverflow.Ellipsis,
                modifier = bodyModifier
            )
        }

        // The CTA appears whenever ctaText is non-null, even if it is blank, which differs from
        // how the tag and body are handled.
        ctaText?.let {
            // The handler wraps the nullable callback, so the button always receives a non-null
            // onClick and does nothing when onCtaTextClicked is null.
            val clickHandler: () -> Unit = {
                onCtaTextClicked?.invoke()
            }
            TextButton(
                onClick = clickHandler,
                text = ctaText,
                size = ButtonSize.SMALL
            )
        }
    }
}
