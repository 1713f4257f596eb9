/*
 * Defines a fixed light and a fixed dark color palette for the feature, and derives a Material
 * Colors set from each. The isLight flag decides which Material base builder the lazy material
 * property uses, so screen colors and Material components follow the same light or dark choice.
 */
package com.belvarex.diabetes.theme

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import com.belvarex.theme.colors.legacy.WWColors

data class DiabetesColors(
        val backgroundColor: Color,
        val topBarColor: Color,
        val backIconColor: Color,
        val sectionBackground: Color,
        val trackButtonBackground: Color,
        val tooltipBackground: Color,
        val textColor: Color,
        val secondaryTextColor: Color,
        val fullScreenErrorTextColor: Color,
        val dividerColor: Color,
        val chipBorderColor: Color,
        val fabContent: Color,
        private val graphGlucose: Color,
        val cardBackground: Color,
        val isLight: Boolean
) {
    /**
     * Built on first access and then reused by this instance. Only primary is set, so every other
     * Material color is the builder's default for the chosen scheme.
     */
    val material: Colors by lazy {
        if (isLight) {
            lightColors(primary = WWColors.light.`ww500`)
        } else {
            darkColors(primary = WWColors.dark.`ww520`)
        }
    }

    companion object {
        /**
         * Must stay declared before dark, because dark is built by copying this instance while the
         * companion initializes.
         */
        val light = DiabetesColors(
                backgroundColor = Color(0xFFE5E5E5),
                topBarColor = WWColors.light.`ww100`,
                backIconColor = WWColors.light.`ww500`,
                sectionBackground = WWColors.light.`ww500`,
                trackButtonBackground = WWColors.light.`ww100`,
                tooltipBackground = WWColors.light.`ww520`,
                textColor = WWColors.light.`ww000`,
                secondaryTextColor = WWColors.light.`ww560`,
                fullScreenErrorTextColor = WWColors.light.`ww540`,
                dividerColor = WWColors.light.`ww050`,
                chipBorderColor = WWColors.light.`ww540`,
                fabContent = WWColors.light.`ww500`,
                graphGlucose = WWColors.light.`ww110`,
                cardBackground = WWColors.light.`ww500`,
                isLight = true
        )

        /**
         * Every constructor field is set again here, so no light value carries over. A field added
         * later keeps its light value here unless it is listed too.
         */
        val dark = light.copy(
                backgroundColor = Color(0xFF000000),
                topBarColor = Color(0xFF1F202A),
                backIconColor = Color(0xFF36C0E2),
                sectionBackground = WWColors.dark.`ww510`,
                trackButtonBackground = WWColors.dark.`ww120`,
                tooltipBackground = Color(0xFF525265),
                textColor = WWColors.light.`ww570`,
                secondaryTextColor = WWColors.dark.`ww540`,
                fullScreenErrorTextColor = WWColors.dark.`ww540`,
                dividerColor = WWColors.dark.`ww520`,
                chipBorderColor = WWColors.dark.`ww540`,
                fabContent = WWColors.light.`ww500`,
                graphGlucose = WWColors.dark.`ww110`,
                cardBackground = WWColors.dark.`ww530`,
                isLight = false
        )
    }
}
