/*
 * A closed set of card styles, each pairing an elevation with an optional border that is read
 * during composition.
 */
package com.belvarex.designsystem.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.effects.Elevation
import com.belvarex.theme.WWTheme

sealed interface CardType {

    /**
     * Null by default, so Raised cards draw no border.
     */
    val border: BorderStroke?
        @Composable
        get() = null

    val elevation: Elevation

    data object Bordered: CardType {
        /**
         * A one-dp stroke in the theme's border color.
         */
        override val border: BorderStroke
            @Composable
            get() = BorderStroke(1.dp, WWTheme.systemTokens.border.colorRef)

        override val elevation: Elevation.Default = Elevation.Default
    }

    data object Raised: CardType {
        override val elevation: Elevation.Raised = Elevation.Raised
    }
}
