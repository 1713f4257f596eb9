/*
 * Models text that is either plain or rich and is serialized by PlainOrRichTextSerializer;
 * toDisplayString wraps plain text unchanged and formats rich text with SpanFormatter, passing
 * linkColor.
 */
package com.belvarex.mole.data

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import com.belvarex.mole.blocks.util.SpanFormatter
import kotlinx.serialization.Serializable

@Serializable(with = PlainOrRichTextSerializer::class)
sealed interface PlainOrRichText

public fun PlainOrRichText.toDisplayString(linkColor: Color): AnnotatedString {
    return when (this) {
        is PlainText -> AnnotatedString(value)
        is RichText -> SpanFormatter.format(value, linkColor)
    }
}
