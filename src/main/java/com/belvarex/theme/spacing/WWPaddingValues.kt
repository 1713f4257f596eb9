/*
 * Wraps a Compose PaddingValues built from WWSpacing tokens, with named arguments choosing the
 * constructor: all sides, horizontal and vertical, or each side alone. Each constructor converts
 * its tokens to Dp, and any null side becomes 0.dp.
 */
package com.belvarex.theme.spacing

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

class WWPaddingValues {
    val paddingValues: PaddingValues

    constructor(
        all: WWSpacing? = null,
    ) {
        paddingValues = PaddingValues(all = all?.dimen ?: 0.dp)
    }

    constructor(
        horizontal: WWSpacing? = null,
        vertical: WWSpacing? = null,
    ) {
        // For example, horizontal = Spacing8 with vertical omitted gives 8.dp start and end, and
        // 0.dp top and bottom.
        paddingValues = PaddingValues(
            horizontal = horizontal?.dimen ?: 0.dp,
            vertical = vertical?.dimen ?: 0.dp,
        )
    }

    constructor(
        start: WWSpacing? = null,
        top: WWSpacing? = null,
        end: WWSpacing? = null,
        bottom: WWSpacing? = null,) {
        paddingValues = PaddingValues(
            start = start?.dimen ?: 0.dp,
            top = top?.dimen ?: 0.dp,
            end = end?.dimen ?: 0.dp,
            bottom = bottom?.dimen ?: 0.dp,
        )
    }
}
