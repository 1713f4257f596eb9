package com.belvarex.glp1.nutrition.model

import androidx.compose.runtime.Composable
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.foundation_data.Water
import com.belvarex.theme.colors.GlpColors
import com.belvarex.theme.colors.getColors

/**
 * A nutrition goal and the colors it is shown with.
 */
public enum class NutritionGoal(public val colors: @Composable () -> GlpColors) {
    /**
     * Each color is a composable lambda, so it is read inside composition and follows the current
     * theme.
     */
    PROTEIN(colors = { getColors(Protein) }),
    PRODUCE(colors = { getColors(Produce) }),
    WATER(colors = { getColors(Water) }),
}
