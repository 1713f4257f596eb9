/*
 * Defines the chart color palette as two fixed instances, light and dark, built in the companion
 * object. The constructor is private, so instances come from the companion values. The isLight
 * flag also picks a lazily built Material palette.
 */
package com.belvarex.uicomponents.chart.theme

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import com.belvarex.theme.colors.legacy.WWColors

data class ChartsColors private constructor(
    val sectionBackground: Color,
    val chipBorderColor: Color,
    val graphWeight: Color,
    val graphGlucose: Color,
    val graphLimitLine: Color,
    val emptyAxisText: Color,
    val emptyLine: Color,
    val emptyXAxisText: Color,
    val isLight: Boolean
) {
    /**
     * Built on first access, then cached for this instance.
     */
    private val material: Colors by lazy {
        if (isLight) {
            lightColors(primary = WWColors.light.ww500)
        } else {
            darkColors(primary = WWColors.dark.ww520)
        }
    }

    companion object {
        /**
         * Must be declared before dark, because companion properties initialize in order and dark
         * copies this value.
         */
        val light: ChartsColors = ChartsColors(
            sectionBackground = WWColors.light.ww500,
            chipBorderColor = WWColors.light.ww540,
            graphWeight = WWColors.light.ww310,
            graphGlucose = WWColors.light.ww110,
            graphLimitLine = WWColors.light.ww530,
            emptyAxisText = WWColors.light.ww000,
            emptyLine = WWColors.light.ww530,
            emptyXAxisText = WWColors.light.ww560,
            isLight = true
        )

        /**
         * Overrides all nine fields, so no value from light carries over.
         */
        val dark: ChartsColors = light.copy(
            sectionBackground = WWColors.dark.ww510,
            chipBorderColor = WWColors.dark.ww540,
            graphWeight = WWColors.dark.ww310,
            graphGlucose = WWColors.dark.ww110,
            graphLimitLine = Color(0xFF6D6D85),
            emptyAxisText = WWColors.dark.ww560,
            emptyLine = WWColors.dark.ww560,
            emptyXAxisText = WWColors.dark.ww540,
            isLight = false
        )
    }
}
