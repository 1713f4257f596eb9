/*
 * Renders a themed GlpTagRow of produce and protein values into a ComposeView, replacing its
 * previous content on each call.
 */
package com.belvarex.food.builder.recipe

import androidx.compose.ui.platform.ComposeView

import com.belvarex.designsystem.tagsbadges.GlpTagRow
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.theme.WWTheme

fun ComposeView.updateGlpPoints(produce: Double, protein: Double) {
  setContent {
    WWTheme {
      GlpTagRow(produce, protein)
    }
  }
}

/**
 * Unwraps the Produce and Protein values and delegates to the Double overload.
 */
fun ComposeView.updateGlpPoints(produce: Produce, protein: Protein) = updateGlpPoints(produce.value, protein.value)
