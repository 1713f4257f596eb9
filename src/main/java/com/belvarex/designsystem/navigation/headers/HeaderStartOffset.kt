/*
 * Supplies a fixed horizontal offset with no vertical shift, as a function from Density to
 * IntOffset that ignores density.
 */
package com.belvarex.designsystem.navigation.headers

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class HeaderStartOffset(
    private val xOffset: Int
) : (Density) -> IntOffset {
    override fun invoke(@Suppress("UNUSED_PARAMETER") density: Density): IntOffset {
        return IntOffset(xOffset, 0)
    }
}
