/*
 * Supplies default text settings: a fixed clip overflow, plus color and style getters that read
 * the current theme on each access, so they work only inside composition.
 */
package com.belvarex.designsystem.typography

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.typography.WWTextStyle

object WWTextDefaults {
    val overflow: TextOverflow = TextOverflow.Clip

    /**
     * Reads MaterialTheme's onSurface color, unlike color below, which reads the WWTheme content
     * color local.
     */
    val legacyColor: Color
        @Composable
        get() = MaterialTheme.colors.onSurface

    val wwTextStyle: WWTextStyle
        @Composable
        get() = WWTheme.LocalTextStyle.current

    val color: NamedColor
        @Composable get() = WWTheme.LocalContentColor.current
}
