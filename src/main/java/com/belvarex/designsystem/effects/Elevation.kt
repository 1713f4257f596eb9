package com.belvarex.designsystem.effects

import androidx.compose.ui.unit.dp

/**
 * A collection of elevations.
 */
public sealed interface Elevation {

    /**
     * A no elevation.
     */
    public data object Default : Elevation {
        /**
         * Both shadows are none, so animating from or to Default blends each shadow toward an
         * empty shadow.
         */
        override val firstShadow: ElevationShadow = ElevationShadow.none

        override val secondShadow: ElevationShadow = ElevationShadow.none
    }

    /**
     * Tokens used for elevations that are nearest to the viewing surface, or at rest.
     */
    public data object Raised : Elevation {
        /**
         * The main, tighter shadow, about four times as opaque as the second.
         */
        override val firstShadow: ElevationShadow =
            ElevationShadow(opacity = 0.08f, blur = 4.dp, yOffset = 2.dp)

        override val secondShadow: ElevationShadow =
            ElevationShadow(opacity = 0.02f, blur = 6.dp, yOffset = 0.dp)
    }

    /**
     * Tokens used for elevation in temporarily displayed components on top slightly elevated above
     * the interface, such as dropdown menus and tool tips.
     */
    public data object Floating : Elevation {
        /**
         * Negative spread shrinks the shadow inside the bounds before blurring, keeping the wide
         * blur from looking heavy.
         */
        override val firstShadow: ElevationShadow =
            ElevationShadow(opacity = 0.06f, blur = 32.dp, yOffset = 10.dp, spread = (-4).dp)

        override val secondShadow: ElevationShadow =
            ElevationShadow(opacity = 0.02f, blur = 14.dp, yOffset = 6.dp, spread = (-6).dp)
    }

    /**
     * Tokens used for dialogs or drawers, from which all other app surfaces are accessed.
     */
    public data object Overlay : Elevation {
        /**
         * Strongest token: 14% opacity with an 88 dp blur, the deepest shadow of the set.
         */
        override val firstShadow: ElevationShadow =
            ElevationShadow(opacity = 0.14f, blur = 88.dp, yOffset = 18.dp, spread = (-4).dp)

        override val secondShadow: ElevationShadow =
            ElevationShadow(opacity = 0.12f, blur = 28.dp, yOffset = 8.dp, spread = (-6).dp)
    }

    /**
     * The first shadow of the Elevation.
     */
    public val firstShadow: ElevationShadow

    /**
     * The second shadow of the Elevation.
     */
    public val secondShadow: ElevationShadow
}
