package com.belvarex.designsystem.navigation.segmentedpicker.rows

import androidx.compose.ui.unit.Dp

/**
 * Item holding the position of a tab within the [ScrollableTabRow].
 *
 * @param left the left (start) of the tab, relative to the left (start) of the [ScrollableTabRow]
 * @param width the width of the tab.
 */
class TabPosition internal constructor(
    val left: Dp,
    val width: Dp,
) {
    /**
     * Derived, not stored: left 16.dp with width 80.dp gives right 96.dp.
     */
    val right: Dp get() = left + width

    /**
     * Equality uses only left and width; right follows from them, so comparing it adds nothing.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is TabPosition -> false
        left != other.left -> false
        width != other.width -> false
        else -> true
    }

    /**
     * Combines the same two fields as equals, so equal positions hash alike.
     */
    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + width.hashCode()
        return result
    }

    override fun toString(): String =
        "TabPosition(left=$left, right=$right, width=$width)"
}
