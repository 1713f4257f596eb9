/*
 * Groups sixteen bundled font resources into a single family, national2, so text styles name one
 * FontFamily and Compose picks the file from the requested weight and style. Each of eight
 * weights, from Thin to Black, has a Normal and an Italic entry.
 */
package com.belvarex.theme.typography

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.belvarex.theme.R

/**
 * A wrapper around @Font to handle family information centrally
 *
 */
object WWFont {

    /**
     * Styles resolve their fontWeight and fontStyle against these entries. Title requests Bold and
     * Overline requests Medium, both Normal, so they use national2_bold and national2_medium. No
     * SemiBold entry is listed, so adding styles at that weight means checking which file gets
     * drawn.
     */
    val national2: FontFamily = FontFamily(
        Font(R.font.national2_black, FontWeight.Black, FontStyle.Normal),
        Font(R.font.national2_blackitalic, FontWeight.Black, FontStyle.Italic),
        Font(R.font.national2_bold, FontWeight.Bold, FontStyle.Normal),
        Font(R.font.national2_bolditalic, FontWeight.Bold, FontStyle.Italic),
        Font(R.font.national2_extrabold, FontWeight.ExtraBold, FontStyle.Normal),
        Font(R.font.national2_extrabolditalic, FontWeight.ExtraBold, FontStyle.Italic),
        Font(R.font.national2_extralight, FontWeight.ExtraLight, FontStyle.Normal),
        Font(R.font.national2_extralightitalic, FontWeight.ExtraLight, FontStyle.Italic),
        Font(R.font.national2_light, FontWeight.Light, FontStyle.Normal),
        Font(R.font.national2_lightitalic, FontWeight.Light, FontStyle.Italic),
        Font(R.font.national2_medium, FontWeight.Medium, FontStyle.Normal),
        Font(R.font.national2_mediumitalic, FontWeight.Medium, FontStyle.Italic),
        Font(R.font.national2_regular, FontWeight.Normal, FontStyle.Normal),
        Font(R.font.national2_regularitalic, FontWeight.Normal, FontStyle.Italic),
        Font(R.font.national2_thin, FontWeight.Thin, FontStyle.Normal),
        Font(R.font.national2_thinitalic, FontWeight.Thin, FontStyle.Italic)
    )
}
