/*
 * Defines a closed set of palette colors, each a singleton that wraps one Compose Color in
 * colorRef. Callers reach the fixed shades through the companion's properties, which are all typed
 * as the interface so that the concrete objects stay interchangeable. Variants with a chosen alpha
 * come from the companion's functions instead. Because the interface is sealed, every
 * implementation, including the per-color objects declared in their own files, must sit in this
 * package and module, and a when over NamedColor can be exhaustive.
 */
package com.belvarex.theme.colors.namedcolor

import androidx.compose.ui.graphics.Color

sealed interface NamedColor {
    /**
     * The Compose Color behind this name; the singleton implementations return the same constant
     * on every read.
     */
    val colorRef: Color

    /**
     * Each val holds the singleton object itself, so NamedColor.red500 and Red500 compare equal
     * with both == and ===.
     */
    companion object {

        /*** BLUE CORN ***/
        val blueCorn900: NamedColor = BlueCorn900
        val blueCorn800: NamedColor = BlueCorn800
        val blueCorn700: NamedColor = BlueCorn700
        val blueCorn600: NamedColor = BlueCorn600
        val blueCorn500: NamedColor = BlueCorn500
        val blueCorn300: NamedColor = BlueCorn300
        val blueCorn200: NamedColor = BlueCorn200
        val blueCorn100: NamedColor = BlueCorn100
        val blueCorn050: NamedColor = BlueCorn050
        /**
         * The call is qualified with the package so that it reaches the package-level
         * BlueCornTransparent. Written unqualified, it would resolve to this companion function
         * and recurse forever.
         */
        fun BlueCornTransparent(alpha: Float): NamedColor =
            com.belvarex.theme.colors.namedcolor.BlueCornTransparent(alpha)

        /*** BLURPLE ***/
        val blurple800: NamedColor = Blurple800
        val blurple700: NamedColor = Blurple700
        val blurple600: NamedColor = Blurple600
        val blurple500: NamedColor = Blurple500
        val blurple400: NamedColor = Blurple400
        val blurple300: NamedColor = Blurple300
        val blurple200: NamedColor = Blurple200
        val blurple100: NamedColor = Blurple100
        val blurple050: NamedColor = Blurple050

        /*** BLACK ***/
        val black900: NamedColor = Black900
        val black800: NamedColor = Black800
        val black700: NamedColor = Black700
        val black600: NamedColor = Black600
        val black500: NamedColor = Black500
        val black400: NamedColor = Black400
        val black300: NamedColor = Black300
        val black200: NamedColor = Black200
        val black100: NamedColor = Black100
        val black080: NamedColor = Black080
        val black060: NamedColor = Black060
        val black040: NamedColor = Black040
        val black020: NamedColor = Black020
        /**
         * This uses the same package qualification as BlueCornTransparent, and the alpha passes
         * through unchanged with no range check at this point.
         */
        fun BlackTransparent(alpha: Float): NamedColor =
            com.belvarex.theme.colors.namedcolor.BlackTransparent(alpha)

        /*** WHITE ***/
        val white: NamedColor = White
        /**
         * This is qualified for the same reason, because an unqualified call would resolve back to
         * this companion member.
         */
        fun WhiteTransparent(alpha: Float): NamedColor =
            com.belvarex.theme.colors.namedcolor.WhiteTransparent(alpha)

        /*** PURPLE ***/
        val purple600: NamedColor = Purple600
        val purple500: NamedColor = Purple500

        /*** TEAL ***/
        val teal900: NamedColor = Teal900
        val teal800: NamedColor = Teal800
        val teal600: NamedColor = Teal600
        val teal500: NamedColor = Teal500
        val teal400: NamedColor = Teal400

        /*** CORAL ***/
        val coral800: NamedColor = Coral800
        val coral700: NamedColor = Coral700
        val coral600: NamedColor = Coral600
        val coral500: NamedColor = Coral500
        /**
         * This is qualified to reach the package-level CoralTransparent rather than recurse into
         * itself.
         */
        fun CoralTransparent(alpha: Float): NamedColor =
            com.belvarex.theme.colors.namedcolor.CoralTransparent(alpha)

        /*** YELLOW ***/
        val yellow600: NamedColor = Yellow600
        val yellow500: NamedColor = Yellow500
        val yellow400: NamedColor = Yellow400

        /*** RED  ***/
        val red900: NamedColor = Red900
        val red500: NamedColor = Red500
        val red300: NamedColor = Red300
        val red100: NamedColor = Red100

        /*** GREEN ***/
        val green500: NamedColor = Green500
        val green100: NamedColor = Green100

        /*** GLP1 ***/
        val glp1Orange: NamedColor = Glp1Orange
        val glp1OrangeLight: NamedColor = Glp1OrangeLight
        val glp1Green: NamedColor = Glp1Green
        val glp1GreenLight: NamedColor = Glp1GreenLight
        val glp1Blue: NamedColor = Glp1Blue
        val glp1BlueLight: NamedColor = Glp1BlueLight
        val glp1Purple: NamedColor = Glp1Purple
        val glp1PurpleLight: NamedColor = Glp1PurpleLight
        val glp1Purple2: NamedColor = Glp1Purple2
        val glp1Purple2Light: NamedColor = Glp1Purple2Light

        /*** MISC ***/
        val iceBlue300: NamedColor = IceBlue300
        val periPeri: NamedColor = PeriPeri

        /*** ROSE ***/
        val roseWaterLight: NamedColor = RoseWaterLight
        val roastedChestnut: NamedColor = RoastedChestnut
        val dinoKale: NamedColor = DinoKale
        val roseWater: NamedColor = RoseWater
        val roseChestnut: NamedColor = RoseChestnut
    }

    /**
     * Wraps Compose's fully clear color, which is a real value that simply draws as nothing.
     */
    data object Transparent: NamedColor {
        override val colorRef = Color.Transparent
    }

    /**
     * Wraps Compose's Unspecified sentinel, which Compose APIs read as "no color given" and
     * replace with their own default, unlike Transparent.
     */
    data object Unspecified: NamedColor {
        override val colorRef = Color.Unspecified
    }
}
