package com.belvarex.designsystem.graph

import androidx.compose.ui.unit.Dp
import com.belvarex.theme.colors.namedcolor.NamedColor

/**
 * Style bundle for one spiral variant; subTextCta is null for every type except PROGRESS.
 */
data class Spiral (
    val size: SpiralSize,
    val stroke: Dp,
    val trackColor: NamedColor,
    val text: SpiralText,
    val subText: SpiralText,
    val subTextCta: SpiralText?) {

}
