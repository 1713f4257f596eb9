/*
 * Declares an empty class whose instances hold no data and compare by identity.
 */
package com.belvarex.myday.refresh.ui.compose.shared

class HighlightedDataRowUIModel
