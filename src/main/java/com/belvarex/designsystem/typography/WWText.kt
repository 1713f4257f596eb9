/*
 * Renders design-system text by mapping a NamedColor and a WWTextStyle onto Material's content
 * color, content alpha and text style composition locals, then drawing a Material Text inside
 * them. Text in the overline style is uppercased before it is drawn. The overloads that take
 * textStyle only rename the style argument and forward to the String or AnnotatedString form,
 * which hold all the logic.
 */
package com.belvarex.designsystem.typography

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.typography.WWTextStyle

/**
 * Draws a string in a design-system color and style. Unset decoration and textAlign fall back to the
 * provided text style.
 */
@Composable
fun WWText(
    text: String,
    modifier: Modifier = Modifier,
    color: NamedColor = WWTextDefaults.color,
    style: WWTextStyle = WWTextDefaults.wwTextStyle,
    overflow: TextOverflow = WWTextDefaults.overflow,
    maxLines: Int = Int.MAX_VALUE,
    softWrap: Boolean = true,
    decoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    // Overline is the only style that changes the characters themselves. String.uppercase()
    // converts using the invariant root locale, so the result does not depend on the device
    // language.
    val modifiedText = if (style == WWTextStyle.overline) text.uppercase() else text

    // These locals are provided only around this Text, so parents and siblings keep their own
    // values. Material Text, given no color argument, takes LocalContentColor and re-applies
    // LocalContentAlpha to it. Providing the color's own alpha keeps that alpha, so a NamedColor
    // at alpha 0.5 draws at 0.5 instead of Material's default content alpha. If styleRef sets its
    // own color, Text uses that color instead.
    CompositionLocalProvider(
        LocalContentColor provides color.colorRef,
        LocalTextStyle provides style.styleRef,
        LocalContentAlpha provides color.colorRef.alpha,
    ) {
        // Text reads its style from the LocalTextStyle provided just above. Overflow takes effect
        // only once maxLines is reached or the bounds cut the text, and the default Int.MAX_VALUE
        // sets no line limit.
        Text(
            text = modifiedText,
            modifier = modifier,
            textDecoration = decoration,
            textAlign = textAlign,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            onTextLayout = onTextLayout
        )
    }
}

/**
 * Follows the same flow as the String form and adds inlineContent, whose keys are matched against
 * inline-content annotations in text to place composables among the characters.
 */
@Composable
fun WWText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: NamedColor = WWTextDefaults.color,
    style: WWTextStyle = WWTextDefaults.wwTextStyle,
    overflow: TextOverflow = WWTextDefaults.overflow,
    maxLines: Int = Int.MAX_VALUE,
    softWrap: Boolean = true,
    decoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    // Compose's AnnotatedString.toUpperCase uses the current locale list, unlike the root-locale
    // conversion in the String form.
    val modifiedText = if (style == WWTextStyle.overline) text.toUpperCase() else text

    // These are the same providers as in the String form: the color, the color's own alpha and the
    // style reference.
    CompositionLocalProvider(
        LocalContentColor provides color.colorRef,
        LocalTextStyle provides style.styleRef,
        LocalContentAlpha provides color.colorRef.alpha,
    ) {
        // Passes inlineContent through unchanged. Without matching entries, the placeholders in
        // text draw nothing.
        Text(
            text = modifiedText,
            modifier = modifier,
            textDecoration = decoration,
            textAlign = textAlign,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            inlineContent = inlineContent,
            onTextLayout = onTextLayout
        )
    }
}

/** WWText as called with the style under the name textStyle. */
@Composable
fun WWText(
    text: String,
    textStyle: WWTextStyle,
    modifier: Modifier = Modifier,
    color: NamedColor = WWTextDefaults.color,
    overflow: TextOverflow = WWTextDefaults.overflow,
    maxLines: Int = Int.MAX_VALUE,
    softWrap: Boolean = true,
    decoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) = WWText(text, modifier, color, style = textStyle, overflow = overflow, maxLines = maxLines, softWrap = softWrap, decoration = decoration, textAlign = textAlign,
    onTextLayout = onTextLayout)

/** AnnotatedString form of WWText as called with the style under the name textStyle. */
@Composable
fun WWText(
    text: AnnotatedString,
    textStyle: WWTextStyle,
    modifier: Modifier = Modifier,
    color: NamedColor = WWTextDefaults.color,
    overflow: TextOverflow = WWTextDefaults.overflow,
    maxLines: Int = Int.MAX_VALUE,
    softWrap: Boolean = true,
    decoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    onTextLayout: (TextLayoutResult) -> Unit = {}
) = WWText(text, modifier, color, style = textStyle, overflow = overflow, maxLines = maxLines, softWrap = softWrap, decoration = decoration, textAlign = textAlign,
    inlineContent = inlineContent, onTextLayout = onTextLayout)
