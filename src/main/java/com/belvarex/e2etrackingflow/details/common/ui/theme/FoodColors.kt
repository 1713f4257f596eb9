/*
 * Defines the fixed light and dark colour palettes for the food screens, each pairing colours with
 * a raw checkmark animation resource and a light flag. The dark set is derived from the light one,
 * and the Material palette is built from the flag.
 */
package com.belvarex.e2etrackingflow.details.common.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import com.belvarex.designsystem.motion.R
import com.belvarex.theme.colors.legacy.WWColors

data class FoodColors private constructor(
    val searchBarBgColor: Color,
    val searchBarTextColor: Color,
    private val ww000: Color,
    val ww540: Color,
    private val myFoodTopBarColor: Color,
    val plusAnimation: Int,
    val isLight: Boolean,
) {
    companion object {
        val light: FoodColors = FoodColors(
            searchBarBgColor = Color(0xFFF1F1F1),
            searchBarTextColor = Color.Black,
            ww000 = Color(0xFF000000),
            ww540 = Color(0xFF767676),
            myFoodTopBarColor = Color(0xFFF7F7F7),
            plusAnimation = R.raw.checkmark_animation_light_bds,
            isLight = true,
        )

        /**
         * This copies the light palette and overrides every field, so any field added later
         * without an override here keeps its light value.
         */
        val dark: FoodColors = light.copy(
            searchBarBgColor = Color(0xFF525265),
            searchBarTextColor = Color.White,
            ww000 = Color(0xFFFFFFFF),
            ww540 = Color(0xFFC5C9E5),
            myFoodTopBarColor = Color(0xFF252530),
            plusAnimation = R.raw.checkmark_animation_dark_bds,
            isLight = false,
        )
    }

    /**
     * Built on first access and then cached per instance. Only primary is set; every other colour
     * comes from the Material light or dark defaults.
     */
    val material: Colors by lazy {
        if (isLight) {
            lightColors(primary = WWColors.light.ww500)
        } else {
            darkColors(primary = WWColors.dark.ww520)
        }
    }
}
