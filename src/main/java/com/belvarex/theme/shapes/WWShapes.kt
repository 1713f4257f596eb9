/*
 * Holds one uniform-corner shape for each Radius step. Each property can be replaced through the
 * constructor, and by default it uses the Radius of the same name.
 */
package com.belvarex.theme.shapes

import androidx.compose.runtime.Stable

@Stable
class WWShapes(
    val none: WWShape.RoundedCornerShape = WWShape.RoundedCornerShape(Radius.None),
    val tiny: WWShape.RoundedCornerShape = WWShape.RoundedCornerShape(Radius.Tiny),
    val small: WWShape.RoundedCornerShape = WWShape.RoundedCornerShape(Radius.Small),
    val medium: WWShape.RoundedCornerShape = WWShape.RoundedCornerShape(Radius.Medium),
    val large: WWShape.RoundedCornerShape = WWShape.RoundedCornerShape(Radius.Large),
    val full: WWShape.RoundedCornerShape = WWShape.RoundedCornerShape(Radius.Full),
)
