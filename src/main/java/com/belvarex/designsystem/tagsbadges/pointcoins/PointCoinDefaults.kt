/*
 * Holds the coin's shared drawing constants: a fully rounded shape and the 1 dp outline width used
 * for activity coins.
 */
package com.belvarex.designsystem.tagsbadges.pointcoins

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape

internal object PointCoinDefaults {
    val shape: RoundedCornerShape = WWShape.RoundedCornerShape(Radius.Full).shape
    val borderWidth = 1.dp
}
