/*
 * Holds the color palette and check-mark animation for food screens, with a light preset and a
 * dark preset. The dark preset is built by copying light and overriding all seven fields, so any
 * field added later is inherited from light unless dark overrides it. material builds Material
 * Colors from isLight, takes only primary from WWColors and leaves the other slots at library
 * defaults.
 */
package com.belvarex.food.theme

import androidx.annotation.RawRes
import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import com.belvarex.food.R
import com.belvarex.theme.colors.legacy.WWColors

data class FoodColors(
    val searchBarBgColor: Color,
    val searchBarTextColor: Color,
    val ww000: Color,
    val ww540: Color,
    val myFoodTopBarColor: Color,
    @RawRes val plusAnimation: Int,
    val isLight: Boolean
) {
    companion object {
        val light = FoodColors(
            searchBarBgColor = Color(0xFFF1F1F1),
            searchBarTextColor = Color.Black,
            ww000 = Color(0XFF000000),
            ww540 = Color(0xFF767676),
            myFoodTopBarColor = Color(0xFFF7F7F7),
            plusAnimation = R.raw.checkmark_animation_light,
            isLight = true
        )

        /**
         * copy makes a new instance, so dark gets its own lazy material.
         */
        val dark = light.copy(
            searchBarBgColor = Color(0xFF525265),
            searchBarTextColor = Color.White,
            ww000 = Color(0xFFffffff),
            ww540 = Color(0xFFC5C9E5),
            myFoodTopBarColor = Color(0xFF252530),
            plusAnimation = R.raw.checkmark_animation_dark,
            isLight = false
        )
    }

    /**
     * The value is computed once per instance on first use. It sits outside the constructor, so
     * equals and copy ignore it.
     */
    val material: Colors by lazy {
        if ( isLight ) {
            lightColors(
                primary = WWColors.light.ww500
            )
        } else {
            darkColors(
                primary = WWColors.dark.ww520
            )
        }
    }
}
