/*
 * Each public function wraps its text and calls the private LegacyText with one style from
 * WWTheme.legacyTypography. LegacyText passes everything on to Material's Text, so layout,
 * overflow and the font merging all follow that component. Only the AnnotatedString overload of
 * BodyText2 can carry spans and inline content; every other function takes a plain String.
 */
package com.belvarex.designsystem.typography.legacy

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

import com.belvarex.designsystem.typography.WWTextDefaults
import com.belvarex.theme.WWTheme

/*
 * Legacy text wrappers, one per style of the legacy typography, drawn like [XLargeText4]: the
 * style comes from the enclosing WWTheme, and colour and the nullable font settings override it.
 */

@Composable
private fun LegacyText(
    text: AnnotatedString,
    style: TextStyle,
    modifier: Modifier,
    color: Color,
    fontStyle: FontStyle?,
    fontWeight: FontWeight?,
    maxLines: Int,
    overflow: TextOverflow,
    softWrap: Boolean,
    textDecoration: TextDecoration?,
    textAlign: TextAlign?,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    onTextLayout: (TextLayoutResult) -> Unit,
) {
    // This is Material's Text, not material3's. Non-null fontStyle, fontWeight, textDecoration and
    // textAlign take precedence over the style's own values, while null leaves the style's values
    // in place. inlineContent defaults to an empty map, so String callers skip it by naming
    // onTextLayout.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = style,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        textDecoration = textDecoration,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        inlineContent = inlineContent,
        onTextLayout = onTextLayout
    )
}

/**
 * Uses body1. The String becomes an AnnotatedString with no spans, and a maxLines of Int.MAX_VALUE
 * puts no limit on the line count.
 */
@Deprecated("")
@Composable
fun BodyText1(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = WWTextDefaults.legacyColor,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = WWTextDefaults.overflow,
    softWrap: Boolean = true,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = LegacyText(
    AnnotatedString(text), WWTheme.legacyTypography.body1, modifier, color, fontStyle, fontWeight, maxLines,
    overflow, softWrap, textDecoration, textAlign, onTextLayout = onTextLayout
)

/**
 * Uses body2 for plain strings. It is the only style that also has an overload taking styled text.
 */
@Deprecated("")
@Composable
fun BodyText2(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = WWTextDefaults.legacyColor,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = WWTextDefaults.overflow,
    softWrap: Boolean = true,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = LegacyText(
    AnnotatedString(text), WWTheme.legacyTypography.body2, modifier, color, fontStyle, fontWeight, maxLines,
    overflow, softWrap, textDecoration, textAlign, onTextLayout = onTextLayout
)

/**
 * Uses body2 but keeps the spans of the given AnnotatedString. Each inline content placeholder in
 * the text must have its key in inlineContent, or nothing is drawn in its place.
 */
@Deprecated("")
@Composable
fun BodyText2(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = WWTextDefaults.legacyColor,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = WWTextDefaults.overflow,
    softWrap: Boolean = true,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = LegacyText(
    text, WWTheme.legacyTypography.body2, modifier, color, fontStyle, fontWeight, maxLines,
    overflow, softWrap, textDecoration, textAlign, inlineContent, onTextLayout
)

/**
 * Uses body3. overflow takes effect only once maxLines or the available height cuts the text off.
 */
@Deprecated("")
@Composable
fun BodyText3(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = WWTextDefaults.legacyColor,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = WWTextDefaults.overflow,
    softWrap: Boolean = true,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = LegacyText(
    AnnotatedString(text), WWTheme.legacyTypography.body3, modifier, color, fontStyle, fontWeight, maxLines,
    overflow, softWrap, textDecoration, textAlign, onTextLayout = onTextLayout
)

/**
 * Uses body4. With softWrap false the text stays on one line and overflow decides how the cut-off
 * end looks.
 */
@Deprecated("")
@Composable
fun BodyText4(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = WWTextDefaults.legacyColor,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = WWTextDefaults.overflow,
    softWrap: Boolean = true,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = LegacyText(
    AnnotatedString(text), WWTheme.legacyTypography.body4, modifier, color, fontStyle, fontWeight, maxLines,
    overflow, softWrap, textDecoration, textAlign, onTextLayout = onTextLayout
)

/**
 * Uses caption0. onTextLayout is called with the layout result after each layout, for example to
 * check for visual overflow.
 */
@Deprecated("")
@Composable
fun Caption0(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = WWTextDefaults.legacyColor,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = WWTextDefaults.overflow,
    softWrap: Boolean = true,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = LegacyText(
    AnnotatedString(text), WWTheme.legacyTypography.caption0, modifier, color, fontStyle, fontWeight, maxLines,
    overflow, softWrap, textDecoration, textAlign, onTextLayout = onTextLayout
)

/**
 * Uses caption1. The colour default comes from WWTextDefaults.legacyColor, not from the style.
 */
@Deprecated("")
@Composable
fun Caption1(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = WWTextDefaults.legacyColor,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = WWTextDefaults.overflow,
    softWrap: Boolean = true,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = LegacyText(
    AnnotatedString(text), WWTheme.legacyTypography.caption1, modifier, color, fontStyle, fontWeight, maxLines,
    overflow, softWrap, textDecoration, textAlign, onTextLayout = onTextLayout
)

/**
 * Uses caption2. Like every String variant here, it cannot take inline content.
 */
@Deprecated("")
@Composable
fun Caption2(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = WWTextDefaults.legacyColor,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = WWTextDefaults.overflow,
    softWrap: Boolean = true,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = LegacyText(
    AnnotatedString(text), WWTheme.legacyTypography.caption2, modifier, color, fontStyle, fontWeight, maxLines,
    overflow, softWrap, textDecoration, textAlign, onTextLayout = onTextLayout
)

/**
 * Uses h1. No heading semantics are added, so a screen-reader heading must be set through the
 * modifier.
 */
@Deprecated("")
@Composable
fun H1Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = WWTextDefaults.legacyColor,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = WWTextDefaults.overflow,
    softWrap: Boolean = true,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = LegacyText(
    AnnotatedString(text), WWTheme.legacyTypography.h1, modifier, color, fontStyle, fontWeight, maxLines,
    overflow, softWrap, textDecoration, textAlign, onTextLayout = onTextLayout
)

/**
 * Uses h2. For spans or inline content, use BodyText2's AnnotatedString overload instead.
 */
@Deprecated("")
@Composable
fun H2Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = WWTextDefaults.legacyColor,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = WWTextDefaults.overflow,
    softWrap: Boolean = true,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = LegacyText(
    AnnotatedString(text), WWTheme.legacyTypography.h2, modifier, color, fontStyle, fontWeight, maxLines,
    overflow, softWrap, textDecoration, textAlign, onTextLayout = onTextLayout
)

/**
 * Uses h3. A null textAlign keeps the alignment from the style instead of forcing start alignment.
 */
@Deprecated("")
@Composable
fun H3Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = WWTextDefaults.legacyColor,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = WWTextDefaults.overflow,
    softWrap: Boolean = true,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = LegacyText(
    AnnotatedString(text), WWTheme.legacyTypography.h3, modifier, color, fontStyle, fontWeight, maxLines,
    overflow, softWrap, textDecoration, textAlign, onTextLayout = onTextLayout
)

/**
 * Uses h4. A non-null fontWeight replaces the style's weight for this text only.
 */
@Deprecated("")
@Composable
fun H4Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = WWTextDefaults.legacyColor,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = WWTextDefaults.overflow,
    softWrap: Boolean = true,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = LegacyText(
    AnnotatedString(text), WWTheme.legacyTypography.h4, modifier, color, fontStyle, fontWeight, maxLines,
    overflow, softWrap, textDecoration, textAlign, onTextLayout = onTextLayout
)

/**
 * Uses h5. Setting maxLines to 1 together with an ellipsis overflow truncates a long heading on a
 * single line.
 */
@Deprecated("")
@Composable
fun H5Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = WWTextDefaults.legacyColor,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = WWTextDefaults.overflow,
    softWrap: Boolean = true,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = LegacyText(
    AnnotatedString(text), WWTheme.legacyTypography.h5, modifier, color, fontStyle, fontWeight, maxLines,
    overflow, softWrap, textDecoration, textAlign, onTextLayout = onTextLayout
)
