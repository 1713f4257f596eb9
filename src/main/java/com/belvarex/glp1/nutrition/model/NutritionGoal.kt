package com.belvarex.glp1.nutrition.model

import androidx.compose.runtime.Composable
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.foundation_data.Water
import com.belvarex.theme.colors.GlpColors
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.foundation_data.DecimalValue
import com.belvarex.foundation_data.Grams
import com.belvarex.foundation_data.Servings
import com.belvarex.glp1.R
import com.belvarex.glp1.model.GoalDisplayData
import com.belvarex.theme.colors.colors
import com.belvarex.theme.colors.namedcolor.NamedColor

/**
 * A nutrition goal and the colors it is shown with.
 */
public enum class NutritionGoal(public val colors: @Composable () -> GlpColors) {
    /**
     * Each color is a composable lambda, so it is read inside composition and follows the current
     * theme.
     */
    PROTEIN(colors = { Protein.colors }),
    PRODUCE(colors = { Produce.colors }),
    WATER(colors = { Water.colors }),
    ;

    /**
     * How the goal is drawn on the rings and their legend: its name, the colours of its tokens
     * (glp1Protein purple, glp1Produce green, glp1Water blue), its icon and the unit of its values.
     */
    public val displayData: GoalDisplayData
        get() = when (this) {
            PROTEIN -> displayData(R.string.glp1_protein, NamedColor.glp1Purple, NamedColor.glp1PurpleLight, WWIcon.Tintable.chickenLeg, Grams.DEFAULT_UNIT)
            PRODUCE -> displayData(R.string.glp1_produce, NamedColor.glp1Green, NamedColor.glp1GreenLight, WWIcon.Tintable.apple, Servings.DEFAULT_UNIT)
            WATER -> displayData(R.string.glp1_water, NamedColor.glp1Blue, NamedColor.glp1BlueLight, WWIcon.Tintable.water, Water.DEFAULT_UNIT)
        }

    private fun displayData(
        name: Int,
        base: NamedColor,
        light: NamedColor,
        icon: WWIcon.Tintable,
        unit: DecimalValue.Units,
    ) = GoalDisplayData(
        colors = colors,
        displayName = name,
        gradientColors = listOf(base.colorRef),
        icon = icon,
        textBackgroundColor = light.colorRef,
        textColor = base.colorRef,
        unit = unit,
    )
}
