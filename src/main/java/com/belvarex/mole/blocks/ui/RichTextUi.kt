/*
 * Draws a rich-text block as one styled, clickable paragraph. Both public entry points lead to
 * BalanceParagraph. The Block overload first checks that the block's data is a RichText.
 * BalanceParagraph merges the ambient text style with a theme style chosen by the block's text
 * class, then sets the color and alignment. A tap reads the "action" annotation at the tapped
 * offset, decodes it from JSON into a BlockAction and passes it through a MultipleEventsCutter to
 * ActionHandler.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.HorizontalAlignment
import com.belvarex.mole.blocks.RichText
import com.belvarex.mole.blocks.TextClass
import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.mole.blocks.util.ActionHandler
import com.belvarex.mole.blocks.util.linkColor
import com.belvarex.mole.blocks.util.rememberFormattedBlockSpanList
import com.belvarex.mole.content.LocalRequestId
import com.belvarex.mole.extensions.MultipleEventsCutter
import com.belvarex.mole.extensions.get
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWTextStyle
import java.util.UUID
import kotlinx.serialization.json.Json
import timber.log.Timber

@Composable
public fun RichTextUi(
    content: Block,
    accessibilityHeader: String? = null,
    modifier: Modifier = Modifier,
) {
    // A safe cast, so data of any other type is logged and the composable draws nothing instead of
    // throwing.
    val text = content.data as? RichText
    if (text == null) {
        Timber.e("${RichText::class.java.simpleName} casting failed")
        return
    }
    BalanceParagraph(
        data = text,
        contentId = content.id,
        modifier = modifier,
        accessibilityHeader = accessibilityHeader,
    )
}

@Composable
public fun RichTextUi(
    data: RichText,
    contentId: UUID,
    modifier: Modifier = Modifier,
    accessibilityHeader: String? = null,
) {
    BalanceParagraph(
        data = data,
        contentId = contentId,
        modifier = modifier,
        accessibilityHeader = accessibilityHeader,
    )
}

@Composable
private fun BalanceParagraph(
    data: RichText,
    contentId: UUID,
    modifier: Modifier = Modifier,
    accessibilityHeader: String? = null,
) {

    val align = rememberTextAlignFromBlockAlign(
        data.align
    )

    // The theme content color takes its alpha from LocalContentAlpha, so an ambient alpha of 0.6
    // dims this text to match.
    val textColor = WWTheme.localContentColor.current.colorRef.copy(
        alpha = LocalContentAlpha.current
    )
    // Fields set by the class style override the ambient style, and a null class leaves the
    // ambient style unchanged. The copy then always forces the color, and it forces the alignment,
    // using Unspecified when the block has none.
    val style = LocalTextStyle.current.merge(
        textClassFromBlockClass(data.textClass)
    ).copy(
        color = textColor,
        textAlign = align ?: TextAlign.Unspecified,
    )

    val annotatedString = rememberFormattedBlockSpanList(data.spans, linkColor().colorRef)

    val scope = rememberCoroutineScope()
    // Remembered so that the same cutter instance sees every tap across recompositions.
    val cutter = remember { MultipleEventsCutter.get() }
    val context = LocalContext.current
    val screenData = LocalAnalyticsScreenData.current
    val requestId = LocalRequestId.current

    // Header followed by the plain text of all spans, used as the content description
    val accessibilityLabel = remember(accessibilityHeader, data) {
        // Keyed on the header and data, so it is rebuilt only when either changes. No separator is
        // added: the header "Balance" with spans "$12" and ".50" gives "Balance$12.50".
        buildString {
            if (accessibilityHeader != null) {
                append(accessibilityHeader)
            }
            data.spans.forEach {
                append(it.text)
            }
        }
    }

    ClickableText(
        modifier = modifier.semantics(mergeDescendants = true) {
            contentDescription = accessibilityLabel
        },
        text = annotatedString,
        style = style,
        onClick = { offset ->
            annotatedString.getStringAnnotations("action", offset, offset)
                .firstOrNull()?.let { range ->
                    try {
                        // Only the first annotation at the tapped offset is used. A tap on text
                        // with no action annotation does nothing.
                        val action = Json.decodeFromString(BlockAction.serializer(), range.item)
                        // The handler runs through the cutter in the coroutine scope tied to this
                        // composition.
                        cutter.processEventInScope(scope) {
                            ActionHandler.handleClick(action, context, contentId, requestId, screenData)
                        }
                    } catch (e: Exception) {
                        // A malformed action payload is logged and the tap is dropped. The try
                        // also wraps the cutter call, so exceptions thrown synchronously there are
                        // caught here as well.
                        Timber.e(e, "Error deserializing mole action block on span click")
                    }
                }
        }
    )
}

@Composable
private fun rememberTextAlignFromBlockAlign(
    alignment: HorizontalAlignment?
): TextAlign? = remember(alignment) {
    // Cached per alignment value. A null alignment maps to null, which the caller turns into
    // TextAlign.Unspecified.
    when (alignment) {
        HorizontalAlignment.LEADING -> TextAlign.Start
        HorizontalAlignment.CENTER -> TextAlign.Center
        HorizontalAlignment.TRAILING -> TextAlign.End
        null -> null
    }
}

@Composable
private fun textClassFromBlockClass(textClass: TextClass?): TextStyle? {
    // Several classes share one style. For example, the five XLARGE values, JUMBO, SECTION_HEADER
    // and HEADLINE3 all map to headerLarge.
    val textStyle = when (textClass) {
        TextClass.TITLE -> WWTextStyle.title
        TextClass.TITLE_LARGE -> WWTextStyle.title
        TextClass.BODY -> WWTextStyle.bodyLarge
        TextClass.BODY_SMALL -> WWTextStyle.bodySmall
        TextClass.XLARGE1 -> WWTextStyle.headerLarge
        TextClass.XLARGE2 -> WWTextStyle.headerLarge
        TextClass.XLARGE3 -> WWTextStyle.headerLarge
        TextClass.XLARGE4 -> WWTextStyle.headerLarge
        TextClass.XLARGE5 -> WWTextStyle.headerLarge
        TextClass.JUMBO -> WWTextStyle.headerLarge
        TextClass.SECTION_HEADER -> WWTextStyle.headerLarge
        TextClass.HEADLINE1 -> WWTextStyle.labelLarge
        TextClass.HEADLINE2 -> WWTextStyle.headerSmall
        TextClass.HEADLINE3 -> WWTextStyle.headerLarge
        TextClass.HEADLINE4 -> WWTextStyle.title
        TextClass.HEADLINE5 -> WWTextStyle.title
        TextClass.CAPTION1 -> WWTextStyle.bodySmall
        TextClass.CAPTION2 -> WWTextStyle.bodyLarge
        TextClass.BODY1 -> WWTextStyle.bodySmall
        TextClass.BODY2 -> WWTextStyle.bodyLarge
        TextClass.BODY3 -> WWTextStyle.bodyLarge
        TextClass.BODY4 -> WWTextStyle.bodyLarge
        TextClass.BODY5 -> WWTextStyle.bodyLarge
        TextClass.ACTION -> WWTextStyle.labelLarge
        TextClass.LABEL -> WWTextStyle.labelSmall
        null -> null
    }
    // A null class yields null, which leaves the ambient style unchanged after the merge.
    return textStyle?.styleRef
}
