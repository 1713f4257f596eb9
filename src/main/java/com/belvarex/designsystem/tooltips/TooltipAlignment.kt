/*
 * Tells the bubble layout whether its pointer goes above or below the content.
 */
package com.belvarex.designsystem.tooltips

public enum class TooltipAlignment {
    Bottom,
    Top,
}
