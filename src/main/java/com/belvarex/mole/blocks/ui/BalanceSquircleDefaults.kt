/*
 * Groups the balance squircle's sizing: a fixed 110 by 86 dp box, a medium rounded corner shape,
 * and icon size, padding and spacing from theme tokens.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.ui.unit.dp

import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing40

/**
 * Default dimensions and styling for the BalanceSquircle component.
 */
internal object BalanceSquircleDefaults {
  val height = 86.dp
  val width = 110.dp
  val iconHeight = Spacing40.dimen
  val radius = WWShape.RoundedCornerShape(Radius.Medium)
  val horizontalPadding = Spacing20.dimen
  val contentSpacing = Spacing4.dimen
}
