/*
 * Shares ellipsis truncation as the single text overflow setting for tab text.
 */
package com.belvarex.designsystem.tabs

import androidx.compose.ui.text.style.TextOverflow

object TabsText {
    val Overflow = TextOverflow.Ellipsis
}
