/*
 * Holds a legacy palette of named colors plus a light/dark flag, and derives a Material `Colors`
 * set from a few of those slots. The companion builds one light palette in full, then makes the
 * dark one by copying it and overriding most slots. Callers read individual slots directly, or
 * read `material` for Compose's theme. The `isLight` flag picks both the Material builder and the
 * `ww890` text color.
 */
package com.belvarex.theme.colors.legacy

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

/**
 * Equality and `copy` cover only the constructor fields, so `ww890` and `material` never take part
 * in `equals` or `hashCode`.
 */
@Deprecated("")
data class WWColors(
    val ww000: Color,
    val ww010: Color,
    val ww040: Color,
    val ww050: Color,
    val ww100: Color,
    val ww110: Color,
    val ww120: Color,
    val ww130: Color,
    val ww140: Color,
    val ww200: Color,
    val ww210: Color,
    val ww220: Color,
    val ww230: Color,
    val ww240: Color,
    val ww300: Color,
    val ww310: Color,
    val ww320: Color,
    val ww400: Color,
    val ww410: Color,
    val ww420: Color,
    val ww500: Color,
    val ww510: Color,
    val ww520: Color,
    val ww530: Color,
    val ww535: Color,
    val ww540: Color,
    val ww545: Color,
    val ww560: Color,
    val ww570: Color,
    val ww11010: Color,
    val ww11060: Color,
    val ww12010: Color,
    val ww12060: Color,
    val ww20010: Color,
    val ww20060: Color,
    val ww21010: Color,
    val ww21060: Color,
    val ww22010: Color,
    val ww22060: Color,
    val ww31010: Color,
    val ww31060: Color,
    val ww32010: Color,
    val ww32060: Color,
    val isLight: Boolean
) : LegacyWWSystemColors {

    /** Text on the ww510 surface (My Food's tabs): near black when light, near white when dark. */
    val ww890: Color
        get() = if (isLight) Color(0xFF222222) else Color(0xFFE6E6E6)

    /**
     * Built on first read and cached for this instance. A `copy` gets its own lazy value, built
     * from the copy's fields, so `dark` never reuses the light mapping.
     */
    override val material: Colors by lazy {
        // Only six palette slots feed Material. All "on" colors are fixed black or white, not
        // palette values.
        if (isLight) {
            // In the light palette primary is ww100 (0xFF000586) and the error slot is ww040
            // (0xFFDA091E).
            lightColors(
                primary = ww100,
                primaryVariant = ww010,
                secondary = ww110,
                secondaryVariant = ww120,
                background = ww520,
                surface = ww500,
                error = ww040,
                onPrimary = Color.White,
                onSecondary = Color.White,
                onBackground = Color.Black,
                onSurface = Color.Black,
                onError = Color.White
            )
        } else {
            // Primary and primaryVariant are both ww520, the same as background, so for `dark` all
            // three are 0xFF111118. Surface uses ww510 (0xFF252530) rather than ww500.
            darkColors(
                primary = ww520,
                primaryVariant = ww520,
                secondary = ww120,
                secondaryVariant = ww120,
                background = ww520,
                surface = ww510,
                error = ww040,
                onPrimary = Color.White,
                onSecondary = Color.Black,
                onBackground = Color.White,
                onSurface = Color.White,
                onError = Color.White
            )
        }
    }

    /**
     * `light` must stay declared above `dark`, because `dark` reads `light` while the companion
     * initializes.
     */
    companion object {
        /**
         * Every slot is given explicitly here, so this is the base that `dark` inherits from.
         */
        val light = WWColors(
            ww000 = Color(0xFF000000),
            ww010 = Color(0xFF00046B),
            ww040 = Color(0xFFDA091E),
            ww050 = Color(0xFFEEEEEE),
            ww100 = Color(0xFF000586),
            ww110 = Color(0xFF0C6CCE),
            ww120 = Color(0xFF70D6F2),
            ww130 = Color(0xFF000586),
            ww140 = Color(0xFF000586),
            ww200 = Color(0xFF672566),
            ww210 = Color(0xFF882166),
            ww220 = Color(0xFFE0AFE9),
            ww230 = Color(0xFFED40A9),
            ww240 = Color(0xFFCAC4D0),
            ww300 = Color(0xFF00756B),
            ww310 = Color(0xFF05A580),
            ww320 = Color(0xFF95F0DF),
            ww400 = Color(0xFFD63418),
            ww410 = Color(0xFFED5735),
            ww420 = Color(0xFFFFC7A3),
            ww500 = Color(0xFFFFFFFF),
            ww510 = Color(0xFFF7F7F7),
            ww520 = Color(0xFFF1F1F1),
            ww530 = Color(0xFFCECECE),
            ww535 = Color(0xFFA8A8A8),
            ww540 = Color(0xFF767676),
            ww545 = Color(0xFF9E99A1),
            ww560 = Color(0xFF444444),
            ww570 = Color(0xFFFFFFFF),
            ww11010 = Color(0xFFE7F0FA),
            ww11060 = Color(0xFF70AAE5),
            ww12010 = Color(0xFFF0FAFD),
            ww12060 = Color(0xFFA9E6F7),
            ww20010 = Color(0xFFEFE9EF),
            ww20060 = Color(0xFFA47CA3),
            ww21010 = Color(0xFFF3E8EF),
            ww21060 = Color(0xFFB87AA3),
            ww22010 = Color(0xFFFBF7FC),
            ww22060 = Color(0xFFECCFF2),
            ww31010 = Color(0xFFE6F6F2),
            ww31060 = Color(0xFF69C9B3),
            ww32010 = Color(0xFFF4FDFB),
            ww32060 = Color(0xFFBFF6EC),
            isLight = true
        )

        /**
         * Slots not listed keep their light values. For example, ww220 stays 0xFFE0AFE9, and
         * ww12060 through ww32060 are unchanged. ww000 takes light's ww520 (0xFFF1F1F1), and ww300
         * takes light's ww310 (0xFF05A580). Setting isLight to false switches both `material` and
         * `ww890` to their dark branches.
         */
        val dark = light.copy(
            isLight = false,
            ww000 = light.ww520,
            ww010 = Color(0xFF004CAE),
            ww040 = Color(0xFFFA4B50),
            ww050 = Color(0xFF252530),
            ww100 = Color(0xFF007AFF),
            ww110 = Color(0xFF208EFF),
            ww120 = Color(0xFF36C0E2),
            ww130 = Color(0xFF36C0E2),
            ww140 = Color(0xFF1F202A),
            ww200 = Color(0xFFA7267D),
            ww210 = Color(0xFFB63BDB),
            ww230 = Color(0xFFED40A9),
            ww240 = Color(0xFF2B2930),
            ww300 = light.ww310,
            ww310 = Color(0xFF46D2B4),
            ww400 = Color(0xFFF75E49),
            ww410 = Color(0xFFFF6C5D),
            ww420 = Color(0xFFFF8170),
            ww500 = Color(0xFF292936),
            ww510 = Color(0xFF252530),
            ww520 = Color(0xFF111118),
            ww530 = Color(0xFF343445),
            ww535 = Color(0xFF6D6D85),
            ww540 = Color(0xFFC5C9E5),
            ww545 = Color(0xFF716F76),
            ww560 = Color(0xFF9698AC),
            ww570 = Color(0xFF142B43),
            ww11010 = Color(0xFF25394D),
            ww11060 = Color(0xFF79BBFF),
            ww12010 = Color(0xFF1F5C71)
        )
    }
}
