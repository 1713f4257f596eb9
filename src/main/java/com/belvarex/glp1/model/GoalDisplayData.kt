/*
 * Bundles the visual settings for one goal: colors, gradient, icon, text colors and unit, plus
 * alpha, stops and an optional tutorial tag.
 */
package com.belvarex.glp1.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.foundation_data.DecimalValue
import com.belvarex.theme.colors.GlpColors

data class GoalDisplayData(
    val colors: @Composable () -> GlpColors,
    val displayName: Int,
    val gradientColors: List<Color>,
    val icon: WWIcon.Tintable,
    private val textBackgroundColor: Color,
    val textColor: Color,
    val unit: DecimalValue.Units,
    val alpha: Float = 1f,
    val stops: Int = 0,
    val tutorialTag: String? = null
) {
    init {
        // An empty gradient list throws IllegalArgumentException at construction.
        require(gradientColors.isNotEmpty())
    }

    fun isOpaque(): Boolean {
        // The comparison is exact, so an alpha of 0.99f counts as not opaque.
        return alpha == 1f
    }
}
