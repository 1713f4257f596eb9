/*
 * Holds the data for a chart tooltip: a label, one required and one optional data point, and the
 * pointer line height. The type, alignment and dismissal settings pass unchanged to TooltipInfo.
 */
package com.belvarex.designsystem.tooltips

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public class LGChartData(
    public val labelText: String,
    public val firstDataPoint: DataPoint,
    public val secondDataPoint: DataPoint? = null,
    type: TooltipType = TooltipType.LGChart,
    alignment: TooltipAlignment? = null,
    dismissWhenClickOutside: Boolean = true,
    onDismissRequest: (() -> Unit)? = null,
    public val lineHeight: Dp = 0.dp,
) : TooltipInfo(type, alignment, dismissWhenClickOutside, onDismissRequest)
