package com.belvarex.mole.blocks.data

import kotlinx.serialization.Serializable

/**
 * One run of rich text in a block: its text, its styling and, when it is a link, the action it
 * runs (SpanFormatter turns a list of them into styled text).
 */
@Serializable
data class BlockSpan(
    val text: String,
    val bold: Boolean = false,
    val italics: Boolean = false,
    val strike: Boolean = false,
    val underline: Boolean = false,
    val position: VerticalPosition? = null,
    val action: BlockAction? = null,
) {
    /** Raises or lowers the span from the baseline. */
    @Serializable
    enum class VerticalPosition {
        SUBSCRIPT,
        SUPERSCRIPT,
    }
}
