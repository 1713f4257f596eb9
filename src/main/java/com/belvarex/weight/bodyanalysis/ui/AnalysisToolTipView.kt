/*
 * Renders a chart tooltip from an AnalysisTooltipModel as a left-aligned column, with the
 * formatted date as a caption above the bold percentage.
 */
package com.belvarex.weight.bodyanalysis.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.legacy.BodyText3
import com.belvarex.designsystem.typography.legacy.Caption1
import com.belvarex.theme.WWTheme

@Composable
fun AnalysisToolTipView(
    tooltipModel: AnalysisTooltipModel,
    modifier: Modifier = Modifier
) {
    // The 8dp padding is added after the caller's modifier, and 4dp separates the two lines.
    Column(
        modifier = modifier.padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Caption1(
            text = tooltipModel.formattedDate,
            color = WWTheme.wwColors.ww560
        )

        // The Float is shown unrounded with "%" appended, so 12.5f reads "12.5%" and 12f reads
        // "12.0%".
        BodyText3(
            text = "${tooltipModel.percentage}%",
            color = WWTheme.wwColors.ww000,
            fontWeight = FontWeight.Bold
        )
    }
}
