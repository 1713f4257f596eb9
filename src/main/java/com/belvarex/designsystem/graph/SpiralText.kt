/*
 * Pairs a text style with a color for one spiral label.
 */
package com.belvarex.designsystem.graph

import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.typography.WWTextStyle

data class SpiralText(
    val style: WWTextStyle,
    val color: NamedColor
    ) {

}
