package com.belvarex.widget.streaks.ui

import androidx.compose.runtime.Composable

/**
 * The brand logo in the streaks widget's title slot (written from its callers in StreaksWidget): the
 * tinted glyph of the widget's shared content.
 */
@Composable
internal fun BelvaRexLogoTitle() {
    ComposableSingletonsStreaksWidgetKt.`lambda-1`()
}
