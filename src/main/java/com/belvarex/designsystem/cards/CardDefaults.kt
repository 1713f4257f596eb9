/*
 * Default card background and shape; the background is read from the current theme's card fill
 * token, so it needs composition.
 */
package com.belvarex.designsystem.cards

import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape

object CardDefaults {

    val background: NamedColor
        @Composable
        get() = WWTheme.systemTokens.fillCard

    /**
     * A fixed medium-radius rounded shape that does not depend on the theme.
     */
    val shape: WWShape.RoundedCornerShape = WWShape.RoundedCornerShape(Radius.Medium)
}
