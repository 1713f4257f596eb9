/*
 * Lists the three tooltip kinds a caller can pick: Info, SMChart and LGChart.
 */
package com.belvarex.designsystem.tooltips

public enum class TooltipType {
    Info,
    SMChart,
    LGChart,
}
